/*
 * Stand-in for the Toska CRM's EJB home NetflowProfileHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.quintus;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface NetflowProfileHome extends EJBHome {

	NetflowProfile create() throws CreateException, RemoteException;
}
