/*
 * Stand-in for the XBox mobile-signature subscription bean's home (outside code, served on the XBox
 * server as MobileSignatureSubscriptionBean).
 */
package webservices;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MobileSignatureSubscriptionHome extends EJBHome {

	MobileSignatureSubscriptionRemote create() throws CreateException, RemoteException;
}
