package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.model.OfferProvisioningCallBackServiceInput;

/**
 * Remote interface for Enterprise Bean: WebServiceTariffCallBackOperations
 */
public interface WebServiceTariffCallBackOperations extends javax.ejb.EJBObject {				
	
	/**
	 * 
	 * @param offerProvisioningCallbackServiceInput
	 * @throws Exception 
	 * @throws java.rmi.RemoteException
	 *  
	 */
	public String updateOrderStatus(OfferProvisioningCallBackServiceInput offerProvisioningCallbackServiceInput) throws Exception ,java.rmi.RemoteException;
	
}
