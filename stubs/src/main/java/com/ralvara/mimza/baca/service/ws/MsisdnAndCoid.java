/*
 * Stand-in for the BACA MSISDN/contract pair of a request (outside JAX-WS data class).
 */
package com.ralvara.mimza.baca.service.ws;

public class MsisdnAndCoid {
	private String msisdn;

	public String getMsisdn() { return msisdn; }
	public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
}
