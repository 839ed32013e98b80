/*
 * Remote EJB component interface with one business method, which takes two strings and can throw
 * AbiException.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.exception.AbiException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface WebServiceCommonOperations extends EJBObject {
    void checkWaitingOtherOperations(String tcknVkn, String operationTypeId) throws AbiException, RemoteException;
}
