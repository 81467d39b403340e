// lxt2 stand-in: the CBIP 1.0 submit response.
package com.lxt2.protocol.cbip10;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Standard_Submit_Response
{
    private int commandStatus;
    private long sequenceId;
    private long srcSequenceId;

    public Standard_Submit_Response(Standard_Submit submit)
    {
        sequenceId = submit.getSequenceId();
    }
}
