/*
 * Remote EJB interface offering a status lookup keyed by order number and type, and
 * mobilImzaKurumOderToStandart, which takes an order header with an order number.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.MobileSignatureHeader;
import com.sysabex.abi.model.MobileSignatureOrderStatusDO;
import com.sysabex.abi.model.OperationResult;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface WebServiceMobileSignatureOperations extends EJBObject {
	/**
	 * orderType is a plain int whose range this interface does not restrict.
	 */
	public MobileSignatureOrderStatusDO getMobileSignatureOrderStatus(String orderNo, int orderType)
			throws AbiWsException, RemoteException;

	/**
	 * Returns com.sysabex.abi.model.OperationResult, not the utils.OperationResult that the Mimza
	 * request interfaces return.
	 */
	public OperationResult mobilImzaKurumOderToStandart(MobileSignatureHeader orderHeader, String orderNo)
			throws AbiWsException, RemoteException;
}
