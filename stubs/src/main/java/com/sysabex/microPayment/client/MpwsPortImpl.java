/*
 * Stand-in for the micropayment platform port (outside JAX-RPC client): the barring flags are kept
 * in standin.services.MicroPayments; a malformed MSISDN is refused with MPException 101.
 */
package com.sysabex.microPayment.client;

import java.rmi.RemoteException;

import com.sysabex.mp.model.SubscriberIdentifier;
import com.sysabex.mp.util.MPException;
import com.sysabex.mp.util.ServiceReturnType;

import standin.services.MicroPayments;

class MpwsPortImpl implements MpwsPort {

	private final String address;

	MpwsPortImpl(String address) {
		// Only stored; calls are answered by MicroPayments in-process instead of being sent here
		// as a JAX-RPC port sends them.
		this.address = address;
	}

	public ServiceReturnType registerCustomerAsDisallowMicropayment(SubscriberIdentifier s) throws RemoteException, MPException {
		check(s);
		return answer(MicroPayments.bar(s.getMsisdn(), s.getCustomerId()));
	}

	public ServiceReturnType revokeCustomerRegisteredAsDisallowMicropayment(SubscriberIdentifier s)
			throws RemoteException, MPException {
		check(s);
		return answer(MicroPayments.unbar(s.getMsisdn(), s.getCustomerId()));
	}

	private static void check(SubscriberIdentifier s) throws MPException {
		if (!MicroPayments.validMsisdn(s.getMsisdn())) {
			throw new MPException(101, "Invalid MSISDN: " + s.getMsisdn());
		}
	}

	private static ServiceReturnType answer(int errorCode) {
		ServiceReturnType r = new ServiceReturnType();
		r.setStatusCode(errorCode == 0 ? 0 : 1);
		r.setErrorCode(errorCode);
		r.setErrorText(errorCode == 0 ? "" : "Unknown customer");
		return r;
	}
}
