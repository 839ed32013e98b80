/*
 * Stand-in for the Toska CRM's EJB remote interface BlackBerryOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import java.rmi.RemoteException;
import java.util.HashMap;
import javax.ejb.EJBObject;

public interface BlackBerryOperations extends EJBObject {

	HashMap canDo(String arg0, String arg1, String arg2) throws RemoteException, ToskaException;
}
