/*
 * Remote EJB interface with a single Kamu insert method that reports application failures through
 * AbiWsException.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.utils.OperationResult;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public interface WebServiceMimzaKamuRequest extends EJBObject {
	/**
	 * Fifteen positional parameters; birthCity and customerCity are both Strings, so swapping them
	 * still compiles.
	 */
	public OperationResult insertMImzaRequest(String customerIdentificationNo, String customerName,
			String customerSurname, String msisdn, String email, String address, Date birthDate, String birthCity,
			int idType, String idSerial, String customerCity, Date startDate, int packetId, String description,
			int insertType) throws AbiWsException, RemoteException;
}
