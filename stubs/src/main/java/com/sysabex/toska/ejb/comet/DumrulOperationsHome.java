/*
 * Stand-in for the Toska CRM's EJB home DumrulOperationsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.comet;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DumrulOperationsHome extends EJBHome {

	DumrulOperations create() throws CreateException, RemoteException;
}
