/*
 * Remote business interface through which clients pass reversal request and response messages to
 * the bean; a reference comes from WebServiceReversalOperationsHome.create(). Each method returns
 * nothing, so failures reach the caller as AbiWsException or, for transport and container errors,
 * RemoteException.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevReqMsgInputParameterType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevRespMsgInputParameterType;

/**
 * Remote interface for Enterprise Bean: WebServiceReversalOperations
 */
public interface WebServiceReversalOperations extends javax.ejb.EJBObject {

	/**
	 * Takes the response message type, as does the last method; the two methods in between take
	 * the request type.
	 */
	public void initiatedReceipentReversalResponseLNP2BO(PortRevRespMsgInputParameterType portRevRespMsgInputParameterType) throws AbiWsException, java.rmi.RemoteException;
	
	public void receivedDonorReversalRequestLNP2BO(PortRevReqMsgInputParameterType portRevReqMsgInputParameterType) throws AbiWsException, java.rmi.RemoteException;
	
	public void receivedReceipentReversalRequestLNP2BO(PortRevReqMsgInputParameterType portRevReqMsgInputParameterType) throws AbiWsException, java.rmi.RemoteException;
	
	public void initiatedDonorReversalResponseLNP2BO(PortRevRespMsgInputParameterType portRevRespMsgInputParameterType) throws AbiWsException, java.rmi.RemoteException;
}
