/*
 * Stand-in for the Toska CRM's EJB home ProductUtilOperationsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ProductUtilOperationsHome extends EJBHome {

	ProductUtilOperations create() throws CreateException, RemoteException;
}
