/*
 * Stand-in for the SERDESASS international-call service's request (outside code, served on the
 * TEA server): which contract to open or bar for international calls, and who asks.
 */
package com.sysabex.serman.serdesass.internationalcall.data.model;

import java.io.Serializable;

public class InternationalCallOnOffParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long contractId;
	private String msisdn;
	private boolean onOff;
	private String reason;
	private String requestApplication;
	private String module;
	private String aeUser;

	public Long getContractId() {
		return contractId;
	}

	public void setContractId(Long contractId) {
		this.contractId = contractId;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public boolean isOnOff() {
		return onOff;
	}

	public void setOnOff(boolean onOff) {
		this.onOff = onOff;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRequestApplication() {
		return requestApplication;
	}

	public void setRequestApplication(String requestApplication) {
		this.requestApplication = requestApplication;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getAeUser() {
		return aeUser;
	}

	public void setAeUser(String aeUser) {
		this.aeUser = aeUser;
	}
}
