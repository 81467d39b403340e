// lxt2 stand-in: the CBIP 1.0 submit.
package com.lxt2.protocol.cbip10;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Standard_Submit
{
    private long sequenceId;
    private int commandStatus;
    private int messageFormat;
    private short messagePriority;
    private long productID;
    private String[] destMobile;
    private byte[] messageContent;

    public String getDestMobileAll()
    {
        return destMobile == null ? null : String.join(",", destMobile);
    }

    public void setDestMobile(String mobiles)
    {
        destMobile = mobiles == null ? null : mobiles.split(",");
    }

    public void setDestMobileOne(String mobile)
    {
        destMobile = new String[] {mobile};
    }
}
