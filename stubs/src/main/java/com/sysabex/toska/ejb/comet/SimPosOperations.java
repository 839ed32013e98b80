/*
 * Stand-in for the Toska CRM's EJB remote interface SimPosOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.comet;

import com.sysabex.toska.exception.ToskaException;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface SimPosOperations extends EJBObject {

	void updateSimPosInfo(String arg0, int arg1) throws RemoteException, ToskaException;
}
