/*
 * Stand-in for the Toska CRM's EJB remote interface TariffOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface TariffOperations extends EJBObject {

	Integer readVpnStatus(int arg0) throws RemoteException, ToskaException;
}
