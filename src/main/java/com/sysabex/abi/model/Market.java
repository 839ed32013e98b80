/*
 * Serializable holder of two Option values, sloc and srva, each set and read independently with no
 * validation.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class Market implements Serializable {

	private static final long	serialVersionUID	= -3287347932073139082L;
	private Option sloc;
	private Option srva;
	
	public Option getSloc() {
		return sloc;
	}

	public void setSloc(Option sloc) {
		this.sloc = sloc;
	}

	public Option getSrva() {
		return srva;
	}

	public void setSrva(Option srva) {
		this.srva = srva;
	}

	
}
