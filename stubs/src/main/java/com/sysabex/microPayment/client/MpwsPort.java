/*
 * Stand-in for the micropayment platform port interface (outside JAX-RPC client).
 */
package com.sysabex.microPayment.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

import com.sysabex.mp.model.SubscriberIdentifier;
import com.sysabex.mp.util.MPException;
import com.sysabex.mp.util.ServiceReturnType;

public interface MpwsPort extends Remote {

	ServiceReturnType registerCustomerAsDisallowMicropayment(SubscriberIdentifier subscriber) throws RemoteException, MPException;

	ServiceReturnType revokeCustomerRegisteredAsDisallowMicropayment(SubscriberIdentifier subscriber)
			throws RemoteException, MPException;
}
