// lxt2 stand-in: fills an entity's core.
package com.lxt2.base.util;

import com.lxt2.base.entity.EntityType;
import com.lxt2.base.entity.MsgType;
import com.lxt2.base.persist.Entity;

public class EntityUtil
{
    public static void newEntityFillCore(Entity entity, EntityType entityType, MsgType msgType,
            int phase, boolean flag, byte priority, short moduleId)
    {
        entity.setEntityType(entityType);
        entity.setMsgType(msgType);
        entity.setPhase(phase);
        entity.setFlag(flag);
        entity.setPriority(priority);
        entity.setModuleId(moduleId);
    }
}
