/*
 * Joins one Limit to one RatePlanOptionType, holding both by reference. It neither copies them nor
 * checks that they belong together, and either may be null.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class RatePlanOptionTypeLimit implements Serializable {

	private static final long serialVersionUID = 1L;

	private Limit limit;

	private RatePlanOptionType ratePlanOptionType;

	public Limit getLimit() {
		return limit;
	}

	public void setLimit(Limit limit) {
		this.limit = limit;
	}

	public RatePlanOptionType getRatePlanOptionType() {
		return ratePlanOptionType;
	}

	public void setRatePlanOptionType(RatePlanOptionType ratePlanOptionType) {
		this.ratePlanOptionType = ratePlanOptionType;
	}
}
