/*
 * Stand-in for the Toska CRM's EJB home VasNIFSmsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.vas;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface VasNIFSmsHome extends EJBHome {

	VasNIFSms create() throws CreateException, RemoteException;
}
