/*
 * Stand-in for the Toska CRM's EJB remote interface DumrulOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.comet;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.util.OperationResult;
import java.rmi.RemoteException;
import java.util.List;
import javax.ejb.EJBObject;

public interface DumrulOperations extends EJBObject {

	List getTsrvpermStatus(String arg0, String arg1, int arg2) throws RemoteException, ToskaException;

	OperationResult writeTsrvpermForGsm(String arg0, int arg1, int arg2, int arg3, String arg4) throws RemoteException, ToskaException;
}
