// lxt2 stand-in: a registered client.
package com.lxt2.clientinfo;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ClientVerifyBase
{
    private int clientId;
    private int clientLevel;
    private short moduleId;
}
