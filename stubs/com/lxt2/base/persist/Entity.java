// lxt2 stand-in: the core of every persisted entity.
package com.lxt2.base.persist;

import com.lxt2.base.entity.EntityType;
import com.lxt2.base.entity.MsgType;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public abstract class Entity
{
    private long sid;
    private EntityType entityType;
    private MsgType msgType;
    private int phase;
    private boolean flag;
    private byte priority;
    private short moduleId;

    public void sid(long sid)
    {
        this.sid = sid;
    }
}
