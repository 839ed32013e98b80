/*
 * Remote EJB interface with two count queries and one flow method. The counts take a customer code
 * and a document type id and return Integer objects rather than int; the flow method takes a code
 * and a flow id.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.exception.AbiException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface WebServiceEmptorDocOperations extends EJBObject {
    
    public Integer getIncompleteDocCount(String customerCode, int docTypeId) throws AbiException, RemoteException;
    
    public Integer getUnsentDocCount(String customerCode, int docTypeId) throws AbiException, RemoteException;
    
    public void executeBoFlow(String balanceOrderCode, long flowId) throws AbiException, RemoteException;
    
}
