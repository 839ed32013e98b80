/*
 * Stand-in for the Toska CRM's EJB home AddressOperationsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AddressOperationsHome extends EJBHome {

	AddressOperations create() throws CreateException, RemoteException;
}
