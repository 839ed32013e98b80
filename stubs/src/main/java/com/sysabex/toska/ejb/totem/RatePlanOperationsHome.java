/*
 * Stand-in for the Toska CRM's EJB home RatePlanOperationsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.totem;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface RatePlanOperationsHome extends EJBHome {

	RatePlanOperations create() throws CreateException, RemoteException;
}
