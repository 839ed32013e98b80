/*
 * Stand-in for the Toska CRM's EJB home OfferProcessorHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.comet;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface OfferProcessorHome extends EJBHome {

	OfferProcessor create() throws CreateException, RemoteException;
}
