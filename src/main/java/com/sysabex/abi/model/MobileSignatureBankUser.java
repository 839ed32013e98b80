/*
 * A user that adds a digital-application authorization flag and four optional values (payer
 * MSISDN, offer id, ncst, online activation) to the inherited User data. Each value is read and
 * written through plain accessors with no checks.
 */
package com.sysabex.abi.model;

public class MobileSignatureBankUser extends User{

	private static final long serialVersionUID = -4926913360258134141L;

	/**
	 * Starts false, so a user counts as not authorized until a caller sets it.
	 */
	private boolean authorizedForDigitalApplication = false;
	
	private String payerMsisdn = null;

	/**
	 * The boxed Long fields start null, so callers can tell an unset offerId or ncst from an
	 * explicit zero.
	 */
	private Long offerId = null;
	
	private Long ncst = null;
	
	private String onlineActivation = null;

	public boolean isAuthorizedForDigitalApplication() {
		return authorizedForDigitalApplication;
	}

	public void setAuthorizedForDigitalApplication(boolean authorizedForDigitalApplication) {
		this.authorizedForDigitalApplication = authorizedForDigitalApplication;
	}

	public String getPayerMsisdn() {
		return payerMsisdn;
	}

	public void setPayerMsisdn(String payerMsisdn) {
		this.payerMsisdn = payerMsisdn;
	}

	public Long getOfferId() {
		return offerId;
	}

	public void setOfferId(Long offerId) {
		this.offerId = offerId;
	}

	public String getOnlineActivation() {
		return onlineActivation;
	}

	public void setOnlineActivation(String onlineActivation) {
		this.onlineActivation = onlineActivation;
	}

	public Long getNcst() {
		return ncst;
	}

	public void setNcst(Long ncst) {
		this.ncst = ncst;
	}
	
}
