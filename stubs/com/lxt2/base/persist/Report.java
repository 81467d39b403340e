// lxt2 stand-in: a persisted status report.
package com.lxt2.base.persist;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString(callSuper = true)
public class Report extends Entity
{
    private long clientSeq;
    private long sysSeq;
    private int clientID;
    private long reportRecvTime;
    private byte reportStatus;
    private String errorCode;
    private String respErrorCode;
    private byte respStatus;
    private int msgfmt;
    private String mobile;
    private byte pkNumber;
    private byte pkTotal;
    private String msgID;
    private String customArray;
}
