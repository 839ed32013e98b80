/*
 * Stand-in for the Toska CRM's EJB home MernisIntegrationHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.core;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MernisIntegrationHome extends EJBHome {

	MernisIntegration create() throws CreateException, RemoteException;
}
