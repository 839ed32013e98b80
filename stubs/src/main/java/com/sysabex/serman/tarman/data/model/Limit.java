/*
 * Stand-in for the TARMAN tariff manager's minimum/maximum pair (outside code, served on the ATOM
 * server).
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;

public class Limit implements Serializable {

	private static final long serialVersionUID = 1L;

	private int minimum;
	private int maximum;

	public int getMinimum() {
		return minimum;
	}

	public void setMinimum(int minimum) {
		this.minimum = minimum;
	}

	public int getMaximum() {
		return maximum;
	}

	public void setMaximum(int maximum) {
		this.maximum = maximum;
	}
}
