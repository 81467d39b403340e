// lxt2 stand-in: makes a persisted submit of a CBIP 1.0 one.
package com.lxt2.adapter.cbip10;

import com.lxt2.base.persist.Submit;
import com.lxt2.protocol.cbip10.Standard_Submit;

public class StandardSubmitAdapter
{
    private static final StandardSubmitAdapter instance = new StandardSubmitAdapter();

    public static StandardSubmitAdapter getInstance()
    {
        return instance;
    }

    public Submit toPersistent(Standard_Submit submit)
    {
        Submit bus = new Submit();
        bus.setClientID(submit.getCommandStatus());
        bus.setClientSeq(submit.getSequenceId());
        bus.setMsgFmt(submit.getMessageFormat());
        bus.setMobileAll(submit.getDestMobileAll());
        return bus;
    }
}
