/*
 * Stand-in for the SERDESASS international-call service (outside code, served on the TEA server):
 * keeps each contract's international-call barring in the shared subscriber store. A line is barred
 * (barring code 107) until it is opened; opening removes the barring, barring puts it back.
 */
package com.sysabex.serman.serdesass.internationalcall.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.internationalcall.data.model.InternationalCallOnOffParameter;

import java.util.ArrayList;
import java.util.List;

import standin.SubscriberStore.Contract;
import standin.ejbsys.Lines;

public class InternationalCallServiceBean implements InternationalCallServiceRemote {

	/** Barring code of a line whose international calls are barred. */
	static final int INTERNATIONAL_CALLS_BARRED = 107;
	/** Contract parameter holding the barring codes, comma separated; absent means barred. */
	static final String BARRING = "SERDESASS/INTL_CALL_BARRING";

	public List<Integer> getInternationCallBarringList(long coId, String msisdn) {
		Contract c = Lines.find(coId, msisdn);
		if (c == null) {
			throw new IllegalArgumentException("No contract for coId " + coId + " / msisdn " + msisdn);
		}
		return barrings(c);
	}

	public OperationResult internationalCallOnOff(InternationalCallOnOffParameter p) {
		Contract c = Lines.find(p.getContractId() == null ? 0 : p.getContractId().longValue(), p.getMsisdn());
		if (c == null) {
			return new OperationResult(-101, "Contract not found: " + p.getContractId() + " / " + p.getMsisdn());
		}
		if (Lines.isDeactivated(c)) {
			return new OperationResult(-101, "Contract " + c.id + " is deactivated");
		}
		List<Integer> codes = barrings(c);
		boolean barred = codes.contains(INTERNATIONAL_CALLS_BARRED);
		if (p.isOnOff() != barred) {
			return new OperationResult(-100, "International calls are already " + (barred ? "barred" : "open") + " for " + c.msisdn);
		}
		if (p.isOnOff()) {
			codes.remove(Integer.valueOf(INTERNATIONAL_CALLS_BARRED));
		} else {
			codes.add(INTERNATIONAL_CALLS_BARRED);
		}
		StringBuilder value = new StringBuilder();
		for (Integer code : codes) {
			value.append(value.length() == 0 ? "" : ",").append(code);
		}
		c.parameters.put(BARRING, value.toString());
		Lines.record(c, "SERDESASS", "international calls " + (p.isOnOff() ? "opened" : "barred") + " (" + p.getReason() + ", "
				+ p.getRequestApplication() + "/" + p.getModule() + ", " + p.getAeUser() + ")");
		return new OperationResult(0, "OK");
	}

	private static List<Integer> barrings(Contract c) {
		List<Integer> codes = new ArrayList<Integer>();
		String value = c.parameters.get(BARRING);
		if (value == null) {
			codes.add(INTERNATIONAL_CALLS_BARRED);
			return codes;
		}
		for (String code : value.split(",")) {
			if (code.trim().length() > 0) {
				codes.add(Integer.valueOf(code.trim()));
			}
		}
		return codes;
	}
}
