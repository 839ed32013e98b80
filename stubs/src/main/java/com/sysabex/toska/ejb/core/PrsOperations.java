/*
 * Stand-in for the Toska CRM's EJB remote interface PrsOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.core;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.util.OperationResult;
import java.rmi.RemoteException;
import java.util.HashMap;
import javax.ejb.EJBObject;

public interface PrsOperations extends EJBObject {

	HashMap queryTsrvpermForMsisdn(String arg0, int arg1) throws RemoteException, ToskaException;

	OperationResult setPrsOff(int arg0, String arg1, int arg2, String arg3, String arg4) throws RemoteException, ToskaException;

	OperationResult setPrsOffWithServiceDeactivation(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) throws RemoteException, ToskaException;

	OperationResult setPrsOn(int arg0, String arg1, int arg2, String arg3, String arg4) throws RemoteException, ToskaException;
}
