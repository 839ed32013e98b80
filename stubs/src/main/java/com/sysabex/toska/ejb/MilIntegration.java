/*
 * Stand-in for the Toska CRM's EJB remote interface MilIntegration (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.MilSubscription;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface MilIntegration extends EJBObject {

	void cancelSubscription(MilSubscription arg0) throws RemoteException, ToskaException;

	MilSubscription getSubscriptionInfo(String arg0, Object arg1, Object arg2) throws RemoteException, ToskaException;

	boolean isSubscriber(String arg0, Object arg1, String arg2) throws RemoteException, ToskaException;

	void subscribe(MilSubscription arg0) throws RemoteException, ToskaException;

	void updateSubscription(MilSubscription arg0) throws RemoteException, ToskaException;
}
