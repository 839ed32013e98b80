/*
 * Stand-in for one entry of the BACA SIM/IMSI answer (outside JAX-WS data class).
 */
package com.ralvara.mimza.baca.service.ws;

public class SimAndImsi {
	private String msisdn;
	private String simCard;
	private String imsi;
	private String subscriptionResultCode;
	private String subscriptionResultDesc;

	public String getMsisdn() { return msisdn; }
	public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
	public String getSimCard() { return simCard; }
	public void setSimCard(String simCard) { this.simCard = simCard; }
	public String getImsi() { return imsi; }
	public void setImsi(String imsi) { this.imsi = imsi; }
	public String getSubscriptionResultCode() { return subscriptionResultCode; }
	public void setSubscriptionResultCode(String subscriptionResultCode) { this.subscriptionResultCode = subscriptionResultCode; }
	public String getSubscriptionResultDesc() { return subscriptionResultDesc; }
	public void setSubscriptionResultDesc(String subscriptionResultDesc) { this.subscriptionResultDesc = subscriptionResultDesc; }
}
