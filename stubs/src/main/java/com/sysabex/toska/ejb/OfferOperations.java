/*
 * Stand-in for the Toska CRM's EJB remote interface OfferOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Offer;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface OfferOperations extends EJBObject {

	Offer checkBlockingOffer(long arg0, int arg1) throws RemoteException, ToskaException;
}
