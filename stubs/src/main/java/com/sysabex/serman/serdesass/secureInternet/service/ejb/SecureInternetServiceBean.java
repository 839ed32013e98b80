/*
 * Stand-in for the SERDESASS secure-internet service (outside code, served on the TEA server): keeps
 * each contract's secure-internet profile and authorised MSISDN in the shared subscriber store and
 * validates requests against them. Validation answers are numeric codes ("-1" = may subscribe).
 */
package com.sysabex.serman.serdesass.secureInternet.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;

import standin.SubscriberStore.Contract;
import standin.ejbsys.Lines;

public class SecureInternetServiceBean implements SecureInternetServiceRemote {

	static final String PROFILE = "SERDESASS/SECURE_INTERNET_PROFILE";
	static final String AUTHORIZED_MSISDN = "SERDESASS/SECURE_INTERNET_AUTHORIZED_MSISDN";

	static final int ERROR = 4020017;
	static final int ALREADY_SUBSCRIBED = 4020102;
	static final String MAY_SUBSCRIBE = "-1";
	static final String SUSPENDED = "2039";
	static final String NOT_OUR_NUMBER = "2041";
	static final String NO_ACTIVE_SUBSCRIPTION = "2094";

	public String validateSubscription(Long nprd, String profileId, String authorizedMsisdn) {
		Contract c = Lines.byProduct(nprd);
		if (c == null || Lines.isDeactivated(c) || profileId == null || profileId.trim().length() == 0) {
			return String.valueOf(ERROR);
		}
		if (Lines.isSuspended(c)) {
			return SUSPENDED;
		}
		if (authorizedMsisdn != null && authorizedMsisdn.trim().length() > 0) {
			Contract authorized = Lines.byMsisdn(authorizedMsisdn);
			if (authorized == null || Lines.isDeactivated(authorized)) {
				return NOT_OUR_NUMBER;
			}
		}
		if (profileId.equals(c.parameters.get(PROFILE))) {
			return String.valueOf(ALREADY_SUBSCRIBED);
		}
		return MAY_SUBSCRIBE;
	}

	public String validateSubscriptionForUnassignment(Long nprd) {
		Contract c = Lines.byProduct(nprd);
		return c == null || c.parameters.get(PROFILE) == null ? NO_ACTIVE_SUBSCRIPTION : "0";
	}

	public OperationResult subscribeForInternetProfile(Long nprd, String user, String contractId, String profileId,
			String authorizedMsisdn) {
		Contract c = Lines.byProduct(nprd);
		if (c == null || Lines.isDeactivated(c)) {
			return new OperationResult(ERROR, "No active contract for product " + nprd);
		}
		if (profileId != null && profileId.equals(c.parameters.get(PROFILE))) {
			return new OperationResult(ALREADY_SUBSCRIBED, "Profile " + profileId + " is already subscribed");
		}
		c.parameters.put(PROFILE, profileId);
		setAuthorized(c, authorizedMsisdn);
		Lines.record(c, "SERDESASS", "secure internet profile " + profileId + " subscribed by " + user + ", authorized " + authorizedMsisdn);
		return new OperationResult(0, "OK");
	}

	public OperationResult updateAuthorizedMSISDN(Long nprd, String user, String contractId, String profileId,
			String subscriptionOfferId, String catalogServiceVariantId, String subscriptionServiceVariantId,
			String authorizedMsisdn) {
		Contract c = Lines.byProduct(nprd);
		if (c == null || c.parameters.get(PROFILE) == null) {
			return new OperationResult(ERROR, "No secure internet subscription for product " + nprd);
		}
		setAuthorized(c, authorizedMsisdn);
		Lines.record(c, "SERDESASS", "secure internet authorized msisdn set to " + authorizedMsisdn + " by " + user);
		return new OperationResult(0, "OK");
	}

	public OperationResult unassignProfile(Long nprd, String requestType, String catalogOfferId, String user) {
		Contract c = Lines.byProduct(nprd);
		if (c == null || c.parameters.get(PROFILE) == null) {
			return new OperationResult(ERROR, "No secure internet subscription for product " + nprd);
		}
		String profile = c.parameters.remove(PROFILE);
		c.parameters.remove(AUTHORIZED_MSISDN);
		Lines.record(c, "SERDESASS", "secure internet profile " + profile + " unassigned by " + user + " (offer " + catalogOfferId + ")");
		return new OperationResult(0, "OK");
	}

	private static void setAuthorized(Contract c, String authorizedMsisdn) {
		if (authorizedMsisdn == null) {
			c.parameters.remove(AUTHORIZED_MSISDN);
		} else {
			c.parameters.put(AUTHORIZED_MSISDN, authorizedMsisdn);
		}
	}
}
