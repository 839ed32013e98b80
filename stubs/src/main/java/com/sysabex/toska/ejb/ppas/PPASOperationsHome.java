/*
 * Stand-in for the Toska CRM's EJB home PPASOperationsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.ppas;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PPASOperationsHome extends EJBHome {

	PPASOperations create() throws CreateException, RemoteException;
}
