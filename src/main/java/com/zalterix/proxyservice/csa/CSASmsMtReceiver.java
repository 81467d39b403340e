/*
 * Prefixes the submit's ProductID with the client number, then runs the parent's receive
 * unchanged.
 */
package com.zalterix.proxyservice.csa;

import com.lxt2.protocol.cbip10.Standard_Submit;
import com.lxt2.protocol.cbip10.Standard_Submit_Response;
import com.zalterix.proxyservice.cbip10.Cbip10SmsMtReceiver;

/**
 * 接收前按客户号重算ProductID：
 * 1000000000 + 客户号*100000 + 原ProductID（客户号为负时按0计）
 */
public class CSASmsMtReceiver
extends Cbip10SmsMtReceiver
{

	@Override
	public Standard_Submit_Response receive(Standard_Submit submit, int clientId)
	{
		// The ID is remapped first so that validate's product checks see the new ID.
		changePIDRole(submit, clientId);
		return super.receive(submit,clientId);
	}
	
	public void changePIDRole(Standard_Submit submit, int clientId)
	{
		if(submit!=null)
		{
			// For example, client 12 with ProductID 34 gives 1001200034, and client -7 gives
			// 1000000034.
			long productID = 1000000000L+(clientId<0?0:clientId)*100000L+ submit.getProductID();
			submit.setProductID(productID);
		}
		
	}

}
