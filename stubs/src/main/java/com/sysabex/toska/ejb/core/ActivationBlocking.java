/*
 * Stand-in for the Toska CRM's EJB remote interface ActivationBlocking (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.core;

import com.sysabex.toska.exception.ToskaException;
import java.rmi.RemoteException;
import java.util.Date;
import javax.ejb.EJBObject;

public interface ActivationBlocking extends EJBObject {

	Date check(int arg0, String arg1) throws RemoteException, ToskaException;
}
