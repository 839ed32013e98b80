/*
 * Stand-in for the Toska CRM's EJB home FuomOperationsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.totem;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface FuomOperationsHome extends EJBHome {

	FuomOperations create() throws CreateException, RemoteException;
}
