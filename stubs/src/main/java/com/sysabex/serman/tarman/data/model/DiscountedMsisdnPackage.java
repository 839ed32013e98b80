/*
 * Stand-in for the TARMAN tariff manager's discounted-number package definition (outside code,
 * served on the ATOM server): its zone limits.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;
import java.util.List;

public class DiscountedMsisdnPackage implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ZoneGroupLimit> zoneGroupLimits;

	public List<ZoneGroupLimit> getZoneGroupLimits() {
		return zoneGroupLimits;
	}

	public void setZoneGroupLimits(List<ZoneGroupLimit> zoneGroupLimits) {
		this.zoneGroupLimits = zoneGroupLimits;
	}
}
