/*
 * Stand-in for the Toska CRM's EJB home CITCorporateOperationsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.cit;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CITCorporateOperationsHome extends EJBHome {

	CITCorporateOperations create() throws CreateException, RemoteException;
}
