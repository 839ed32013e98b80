/*
 * Stand-in for the Toska CRM's EJB remote interface UcgeOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.core;

import bo.ralvetro.com.synch.getSubscriptionsByCategory.types.Response;
import com.sysabex.toska.exception.ToskaException;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface UcgeOperations extends EJBObject {

	Response get3GOnlySubscriptions(String msisdn, String category, String channel, String transactionId) throws RemoteException, ToskaException;
}
