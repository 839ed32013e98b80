/*
 * Stand-in for the TARMAN tariff manager's zone limit (outside code, served on the ATOM server): how
 * many discounted numbers of one zone a package takes.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;

public class ZoneGroupLimit implements Serializable {

	private static final long serialVersionUID = 1L;

	private int minVal;
	private int maxVal;

	public int getMinVal() {
		return minVal;
	}

	public void setMinVal(int minVal) {
		this.minVal = minVal;
	}

	public int getMaxVal() {
		return maxVal;
	}

	public void setMaxVal(int maxVal) {
		this.maxVal = maxVal;
	}
}
