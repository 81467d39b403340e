// lxt2 stand-in: the registered clients.
package com.lxt2.clientinfo;

public interface IClientVerifyService
{
    ClientVerifyBase getVerify(int clientId);
}
