/*
 * Stand-in for the Toska CRM's EJB home BscsCommonOperationsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.dai.post;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface BscsCommonOperationsHome extends EJBHome {

	BscsCommonOperations create() throws CreateException, RemoteException;
}
