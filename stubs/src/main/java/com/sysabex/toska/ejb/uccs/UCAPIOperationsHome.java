/*
 * Stand-in for the Toska CRM's UCAPI operations EJB home (outside code, not served anywhere): the
 * host binds it under "UCAPIOperationsEJB" (stubs/src/main/resources/standin/ucapi.properties).
 */
package com.sysabex.toska.ejb.uccs;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface UCAPIOperationsHome extends EJBHome {

	UCAPIOperations create() throws CreateException, RemoteException;
}
