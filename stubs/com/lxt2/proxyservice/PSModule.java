// lxt2 stand-in: the hub, a bounded queue.
package com.lxt2.proxyservice;

import com.lxt2.base.persist.Submit;

import java.util.concurrent.ArrayBlockingQueue;

public class PSModule
{
    private final ArrayBlockingQueue<Submit> hub;

    public PSModule(int capacity)
    {
        hub = new ArrayBlockingQueue<>(capacity);
    }

    public boolean enterSubmit(Submit submit, boolean save)
    {
        return hub.offer(submit);
    }

    public Submit poll()
    {
        return hub.poll();
    }
}
