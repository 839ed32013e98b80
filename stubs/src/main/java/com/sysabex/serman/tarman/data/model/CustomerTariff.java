/*
 * Stand-in for the TARMAN report bean's current tariff of a contract (outside code, served on the
 * ATOM server).
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;

public class CustomerTariff implements Serializable {

	private static final long serialVersionUID = 1L;

	private int tmCode;
	private String description;
	private String vpnStatus;

	public int getTmCode() {
		return tmCode;
	}

	public void setTmCode(int tmCode) {
		this.tmCode = tmCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVpnStatus() {
		return vpnStatus;
	}

	public void setVpnStatus(String vpnStatus) {
		this.vpnStatus = vpnStatus;
	}
}
