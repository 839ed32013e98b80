/*
 * Stand-in for the Toska CRM's EJB home CustomerDAIHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.dai.post;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CustomerDAIHome extends EJBHome {

	CustomerDAI create() throws CreateException, RemoteException;
}
