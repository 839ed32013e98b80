/*
 * Remote interface with one operation that maps a CallBackClientInputType to a
 * CallBackClientOutputType and declares a general Exception besides RemoteException.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.model.CallBackClientInputType;
import com.sysabex.abi.model.CallBackClientOutputType;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface WebServiceCallBackOperations extends EJBObject {
    CallBackClientOutputType CallBackClient(CallBackClientInputType callBackClienInput) throws Exception, RemoteException;
}
