/*
 * Stand-in for the SERDESASS static-IP service (outside code, served on the TEA server): keeps each
 * contract's static IP in the shared subscriber store. An address must be a well-formed IPv4 address
 * held by no other line; a line holds at most one.
 */
package com.sysabex.serman.serdesass.staticIp.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;

import standin.SubscriberStore.Contract;
import standin.ejbsys.Lines;

public class StaticIpSOServiceBean implements StaticIpSOServiceRemote {

	static final String STATIC_IP = "SERDESASS/STATIC_IP";
	static final int REJECTED = 1;
	static final int ERROR = 4020017;
	static final int ALREADY_SUBSCRIBED = 4020102;

	/** Who holds which address, across all lines. */
	private static final java.util.Map<String, Long> HOLDERS = new java.util.concurrent.ConcurrentHashMap<String, Long>();

	public OperationResult validateSubscription(String msisdn, String user) {
		Contract c = Lines.byMsisdn(msisdn);
		if (c == null || Lines.isDeactivated(c)) {
			return new OperationResult(REJECTED, "No active line " + msisdn);
		}
		if (c.parameters.get(STATIC_IP) != null) {
			return new OperationResult(REJECTED, msisdn + " already has static IP " + c.parameters.get(STATIC_IP));
		}
		return new OperationResult(0, "OK");
	}

	public synchronized OperationResult subscribeForStaticIp(String msisdn, String user, String contractId, String staticIp) {
		Contract c = Lines.byMsisdn(msisdn);
		if (c == null || Lines.isDeactivated(c)) {
			return new OperationResult(ERROR, "No active line " + msisdn);
		}
		if (c.parameters.get(STATIC_IP) != null) {
			return new OperationResult(ALREADY_SUBSCRIBED, msisdn + " already has static IP " + c.parameters.get(STATIC_IP));
		}
		if (!isIpv4(staticIp)) {
			return new OperationResult(ERROR, "Not an IPv4 address: " + staticIp);
		}
		Long holder = HOLDERS.get(staticIp);
		if (holder != null && holder.longValue() != c.id) {
			return new OperationResult(ERROR, staticIp + " is held by another line");
		}
		HOLDERS.put(staticIp, c.id);
		c.parameters.put(STATIC_IP, staticIp);
		Lines.record(c, "SERDESASS", "static IP " + staticIp + " subscribed by " + user + " (contract " + contractId + ")");
		return new OperationResult(0, "OK");
	}

	public synchronized OperationResult unsubscribeForStaticIp(String msisdn, String catalogOfferId, String user) {
		Contract c = Lines.byMsisdn(msisdn);
		String ip = c == null ? null : c.parameters.remove(STATIC_IP);
		if (ip == null) {
			return new OperationResult(ERROR, msisdn + " has no static IP");
		}
		HOLDERS.remove(ip);
		Lines.record(c, "SERDESASS", "static IP " + ip + " unsubscribed by " + user + " (offer " + catalogOfferId + ")");
		return new OperationResult(0, "OK");
	}

	static boolean isIpv4(String ip) {
		if (ip == null) {
			return false;
		}
		String[] parts = ip.trim().split("\\.", -1);
		if (parts.length != 4) {
			return false;
		}
		for (String part : parts) {
			if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) {
				return false;
			}
		}
		return true;
	}
}
