/*
 * Stand-in for the Toska CRM's EJB remote interface PPASOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.ppas;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.subscription.OtherSubsRequest;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface PPASOperations extends EJBObject {

	void disconnectSubscriber(OtherSubsRequest arg0, String arg1) throws RemoteException, ToskaException;
}
