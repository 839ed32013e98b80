/*
 * Pairs a required and a current scoring value, both held as strings with plain accessors, so any
 * numeric comparison between them needs the caller to parse both first.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class FuzzyMatching implements Serializable {
	private static final long serialVersionUID = 8835389983628693101L;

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
