/*
 * Pairs one RatePlanOptionTypeLimit with the list of RatePlanService entries it applies to. It
 * holds references only: the list is stored and returned as is, and may be null.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.List;

public class RatePlanServiceDetail implements Serializable {

	private static final long serialVersionUID = -2042100736197357985L;
	private RatePlanOptionTypeLimit ratePlanOptionTypeLimit;
	private List<RatePlanService> ratePlanService;
	
	public RatePlanOptionTypeLimit getRatePlanOptionTypeLimit() {
		return ratePlanOptionTypeLimit;
	}
	public void setRatePlanOptionTypeLimit(
			RatePlanOptionTypeLimit ratePlanOptionTypeLimit) {
		this.ratePlanOptionTypeLimit = ratePlanOptionTypeLimit;
	}
	
	
	public List<RatePlanService> getRatePlanService() {
		return ratePlanService;
	}
	public void setRatePlanService(List<RatePlanService> ratePlanService) {
		this.ratePlanService = ratePlanService;
	}
	
	
}
