package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.exception.AbiException;

import java.rmi.RemoteException;

/**
 * Tells an outside front end whether an operation of the given type may be entered now: throws
 * the AbiException OrderManagement raises when another operation is pending.
 */
public class WebServiceCommonOperationsBean extends AbiAbstractBean {

	public void checkWaitingOtherOperations(String tcknVkn, String operationTypeId) throws AbiException, RemoteException {
		WebServiceSupport.orderManagement().checkWaitingOtherOperations(tcknVkn, operationTypeId);
	}
}
