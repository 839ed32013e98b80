/*
 * Stand-in for the TARMAN report bean's current tariff of a contract (outside code, served on the
 * ATOM server).
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;

public class CustomerTariff implements Serializable {

	private static final long serialVersionUID = 1L;

	private String vpnStatus;

	public String getVpnStatus() {
		return vpnStatus;
	}

	public void setVpnStatus(String vpnStatus) {
		this.vpnStatus = vpnStatus;
	}
}
