// lxt2 stand-in: what the proxy service hands each submit to.
package com.lxt2.proxyservice;

public interface ISubmitReceiver<S, R>
{
    R receive(S submit, int clientId);
}
