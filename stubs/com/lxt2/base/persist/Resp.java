// lxt2 stand-in: a persisted response.
package com.lxt2.base.persist;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString(callSuper = true)
public class Resp extends Entity
{
    private int clientID;
    private byte respStatus;
    private long respRecvTime;
    private String msgID;

    public Resp(long sid, Submit submit)
    {
        sid(sid);
        clientID = submit.getClientID();
    }
}
