/*
 * Stand-in for the Toska CRM's EJB home MilIntegrationHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MilIntegrationHome extends EJBHome {

	MilIntegration create() throws CreateException, RemoteException;
}
