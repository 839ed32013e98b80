/*
 * Holds a required and a current scoring value as strings. This class does no parsing or
 * comparison, so both start null and come back exactly as they were set.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class FuzzyMatching implements Serializable {

	private static final long serialVersionUID = 13L;
	private String requiredScoring;
	private String currentScoring;
	public String getCurrentScoring() {
		return currentScoring;
	}
	public void setCurrentScoring(String currentScoring) {
		this.currentScoring = currentScoring;
	}
	public String getRequiredScoring() {
		return requiredScoring;
	}
	public void setRequiredScoring(String requiredScoring) {
		this.requiredScoring = requiredScoring;
	}

}
