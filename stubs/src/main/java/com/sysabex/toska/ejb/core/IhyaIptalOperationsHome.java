/*
 * Stand-in for the Toska CRM's EJB home IhyaIptalOperationsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.core;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface IhyaIptalOperationsHome extends EJBHome {

	IhyaIptalOperations create() throws CreateException, RemoteException;
}
