/*
 * Stand-in for the SERDESASS APN service's rule-control entry (outside code, served on the TEA
 * server): one APN a line may be given, as listed by the rule control.
 */
package com.sysabex.serman.serdesass.apn.data.model;

import java.io.Serializable;

public class ApnParameters implements Serializable {

	private static final long serialVersionUID = 1L;

	private String apnId;
	private String apnName;

	public String getApnId() {
		return apnId;
	}

	public void setApnId(String apnId) {
		this.apnId = apnId;
	}

	public String getApnName() {
		return apnName;
	}

	public void setApnName(String apnName) {
		this.apnName = apnName;
	}
}
