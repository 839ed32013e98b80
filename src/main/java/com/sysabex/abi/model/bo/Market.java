package com.sysabex.abi.model.bo;

import java.io.Serializable;

import com.sysabex.abi.model.Option;

/**
 * Uses com.sysabex.abi.model.Option, not the Option in this package that Exemption,
 * IncompleteDocList and Operator use.
 */
public class Market implements Serializable {
	private static final long serialVersionUID = -3287347932073139082L;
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
