/*
 * Stand-in for the Toska CRM's EJB home ContractServiceOperationsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ContractServiceOperationsHome extends EJBHome {

	ContractServiceOperations create() throws CreateException, RemoteException;
}
