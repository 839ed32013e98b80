/*
 * Stand-in for the Toska CRM's EJB home IntPeymentCallHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.core;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface IntPeymentCallHome extends EJBHome {

	IntPeymentCall create() throws CreateException, RemoteException;
}
