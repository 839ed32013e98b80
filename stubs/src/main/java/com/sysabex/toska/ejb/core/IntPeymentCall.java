/*
 * Stand-in for the Toska CRM's EJB remote interface IntPeymentCall (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.core;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.core.UOAReturnType;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface IntPeymentCall extends EJBObject {

	void deletePredefined(String arg0, String arg1, String arg2, String arg3) throws RemoteException, ToskaException;

	UOAReturnType deleteRedList(String arg0, String arg1, String arg2) throws RemoteException, ToskaException;

	UOAReturnType getPredefined(String arg0) throws RemoteException, ToskaException;
}
