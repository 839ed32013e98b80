/*
 * Stand-in for the Toska CRM's EJB remote interface AddressOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.StreetAddress;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface AddressOperations extends EJBObject {

	StreetAddress getAdressInfoByProductId(Long arg0, int arg1, String arg2) throws RemoteException, ToskaException;
}
