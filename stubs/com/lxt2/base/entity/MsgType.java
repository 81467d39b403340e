// lxt2 stand-in: message types.
package com.lxt2.base.entity;

public enum MsgType
{
    SMS
}
