/*
 * Stand-in for the Toska CRM's EJB home VasOperationsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.vas;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface VasOperationsHome extends EJBHome {

	VasOperations create() throws CreateException, RemoteException;
}
