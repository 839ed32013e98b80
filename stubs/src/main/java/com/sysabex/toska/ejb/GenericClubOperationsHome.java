/*
 * Stand-in for the Toska CRM's EJB home GenericClubOperationsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface GenericClubOperationsHome extends EJBHome {

	GenericClubOperations create() throws CreateException, RemoteException;
}
