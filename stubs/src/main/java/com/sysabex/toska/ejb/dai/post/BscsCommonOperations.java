/*
 * Stand-in for the Toska CRM's EJB remote interface BscsCommonOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.dai.post;

import com.sysabex.toska.exception.ToskaException;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface BscsCommonOperations extends EJBObject {

	int readPaymentInfo(String arg0) throws RemoteException, ToskaException;
}
