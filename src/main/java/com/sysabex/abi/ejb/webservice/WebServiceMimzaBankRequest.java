/*
 * Remote EJB interface for submitting Mimza requests, either as long positional argument lists or
 * as single input objects, and for changing a package through MimzaWSChangePacketDO. Every method
 * declares AbiWsException besides the RemoteException required of remote EJB methods, so callers
 * must handle both.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.MimzaWSChangePacketDO;
import com.sysabex.abi.utils.MobilImzaSubscriptionResult;
import com.sysabex.abi.utils.MobileSignatureOperationResult;
import com.sysabex.abi.utils.OperationResult;
import com.sysabex.abi.utils.mobilImza.MimzaWSInput;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public interface WebServiceMimzaBankRequest extends EJBObject {
	/**
	 * Birth date sits eighth and city eleventh here, whereas the other two insert methods drop the
	 * birth date and put city ninth, so reordered String arguments still compile.
	 */
	public OperationResult insertMImzaRequest(String requestChannel, String customerName, String customerSurname,
			int customerIDType, String customerIDNo, String phone, String email, Date customerBirthDate,
			String address, int packetId, String city, String district, Date requestDate)
			throws AbiWsException, RemoteException;

	public MobileSignatureOperationResult insertMimzaRequestValidation(String requestChannel, String customerName,
			String customerSurname, int customerIDType, String customerIDNo, String phone, String email, String address,
			String city, int packetId, String district, String merchantNo, Date requestDate)
			throws AbiWsException, RemoteException;

	/**
	 * Same leading thirteen parameters, in the same order, as insertMimzaRequestValidation, plus
	 * trailing imei, imsi and userIP.
	 */
	public OperationResult insertMimzaDigitalRequest(String requestChannel, String customerName, String customerSurname,
			int customerIDType, String customerIDNo, String phone, String email, String address, String city,
			int packetId, String district, String merchantNo, Date requestDate, String imei, String imsi,
			String userIP) throws AbiWsException, RemoteException;

	public MobilImzaSubscriptionResult sendMobilImzaRequest(MimzaWSInput mimzaInput)
			throws AbiWsException, RemoteException;

	public OperationResult changeMobilImzaPackage(MimzaWSChangePacketDO changePaketInput)
			throws AbiWsException, RemoteException;
}
