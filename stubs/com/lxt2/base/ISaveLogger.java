// lxt2 stand-in: the receipt logger.
package com.lxt2.base;

import com.lxt2.base.persist.Entity;

public interface ISaveLogger
{
    void save(Entity entity);
}
