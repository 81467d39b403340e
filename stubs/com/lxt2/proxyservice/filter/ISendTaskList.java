// lxt2 stand-in: the pending-send list.
package com.lxt2.proxyservice.filter;

import com.lxt2.protocol.cbip10.Standard_Submit;

public interface ISendTaskList
{
    void write(Standard_Submit submit, int clientId) throws Exception;
}
