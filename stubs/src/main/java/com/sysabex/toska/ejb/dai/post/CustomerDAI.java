/*
 * Stand-in for the Toska CRM's EJB remote interface CustomerDAI (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.dai.post;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.subscription.Operation;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface CustomerDAI extends EJBObject {

	String readResourceAvailableInfoBySimNo(String arg0) throws RemoteException, ToskaException;

	String readResourceAvailableInfoUnifiedNew(Operation arg0, String arg1, int arg2) throws RemoteException, ToskaException;
}
