// lxt2 stand-in: the throughput strategy.
package com.lxt2.proxyservice.throughput;

import com.lxt2.protocol.cbip10.Standard_Submit;

public interface ISubmitThroughputStrategy
{
    boolean isAllow(Standard_Submit submit, int clientId);
}
