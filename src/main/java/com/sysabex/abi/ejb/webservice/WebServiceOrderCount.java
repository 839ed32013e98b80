package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.exception.AbiException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface WebServiceOrderCount extends EJBObject {
	/**
	 * Counts a customer's existing orders for one of OrderCountUtil's opcodes; dates as MM/dd/yyyy.
	 */
	public int orderCount(Integer opCode, Long customerType, String citizAlienNo, String firstName,
			String lastName, String birthDate, String dealerCode, String parentDealerCode, String tsnCode,
			String creationDate, String channel) throws AbiException, RemoteException;
}
