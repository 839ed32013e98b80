/*
 * Stand-in for the Toska CRM's EJB home ContractOperationsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ContractOperationsHome extends EJBHome {

	ContractOperations create() throws CreateException, RemoteException;
}
