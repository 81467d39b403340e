// lxt2 stand-in: the mobile validator.
package com.standardsm.phasenew;

public interface IMobileValidator
{
    boolean isValidMobile(String mobile);
}
