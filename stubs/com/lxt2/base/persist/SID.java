// lxt2 stand-in: the sid maker.
package com.lxt2.base.persist;

import java.util.concurrent.atomic.AtomicLong;

public class SID
{
    private final AtomicLong last = new AtomicLong();

    public long current()
    {
        return last.incrementAndGet();
    }
}
