// lxt2 stand-in: a persisted submit.
package com.lxt2.base.persist;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString(callSuper = true)
public class Submit extends Entity
{
    private int clientID;
    private long clientSeq;
    private long sysSeq;
    private int msgFmt;
    private String mobileAll;
    private String customArray;
}
