/*
 * Stand-in for the BenAradimCell port (outside SOAP client): subscriptions and call-me permissions
 * are kept per MSISDN in standin.services.BenAradim, which gives the return code.
 */
package com.sysabex.benaradimcell.benaradimcell;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Stub;

import standin.services.BenAradim;

public class BenAradimCellPortStub extends Stub {

	BenAradimCellPortStub(URL endpoint) {
		// Only stored; neither operation uses it, so no call goes to this address, where an Axis
		// client stub sends its requests.
		this.cachedEndpoint = endpoint;
	}

	public NotifySubscriptionOutput notifySubscription(NotifySubscriptionInput in) throws RemoteException {
		String code = BenAradim.notifySubscription(in.getTransactionID(), in.getMsisdn(), in.getServiceCode(), in.getAction());
		NotifySubscriptionOutput out = new NotifySubscriptionOutput();
		out.setReturnCode(code);
		out.setReturnDesc(BenAradim.describe(code));
		return out;
	}

	public WriteBATransactionOutput writeBATransaction(WriteBATransactionInput in) throws RemoteException {
		String trx = in.getHeader() == null ? null : in.getHeader().getTransactionId();
		String code = BenAradim.writeTransaction(trx, in.getMsisdn(), in.getCallingSMS(), in.getVoiceMessage(), in.getCallMePerm());
		WriteBATransactionOutput out = new WriteBATransactionOutput();
		out.setReturnCode(code);
		out.setReturnDesc(BenAradim.describe(code));
		return out;
	}
}
