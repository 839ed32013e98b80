/*
 * Stand-in for the BACA BSCS-adapter port (outside JAX-WS client): reads each MSISDN's SIM and
 * IMSI from the shared subscriber store. Result code "0" when the request is well formed, "1"
 * otherwise; per entry "0" when an active contract with a SIM is on the MSISDN, "1" when none.
 */
package com.ralvara.mimza.baca.service.ws;

import java.util.ArrayList;
import java.util.List;

import standin.SubscriberStore;
import standin.services.InProcessBindingProvider;

class BscsEjbPort extends InProcessBindingProvider implements BscsEjb {

	BscsEjbPort(String address) {
		super(address);
	}

	public SimAndImsiList getSimImsiInfo(HeaderInfo header, List<MsisdnAndCoid> msisdnList) {
		SimAndImsiList result = new SimAndImsiList();
		List<SimAndImsi> out = new ArrayList<SimAndImsi>();
		result.setOutputData(out);
		if (header == null || header.getTransactionID() == null || msisdnList == null || msisdnList.isEmpty()) {
			result.setResultCode("1");
			result.setResultDesc("Missing header or MSISDN list");
			return result;
		}
		for (MsisdnAndCoid in : msisdnList) {
			SubscriberStore.Contract c = in.getMsisdn() == null ? null : SubscriberStore.contractByMsisdn(in.getMsisdn());
			SimAndImsi item = new SimAndImsi();
			item.setMsisdn(in.getMsisdn());
			if (c == null || c.sim == null || "d".equalsIgnoreCase(c.status)) {
				item.setSubscriptionResultCode("1");
				item.setSubscriptionResultDesc("No active subscription with a SIM");
			} else {
				item.setSimCard(c.sim);
				item.setImsi(c.imsi);
				item.setSubscriptionResultCode("0");
				item.setSubscriptionResultDesc("OK");
			}
			out.add(item);
		}
		result.setResultCode("0");
		result.setResultDesc("OK");
		return result;
	}
}
