/*
 * Pairs an Option with a mandatory document type and count, all null until set. The count is an
 * Integer with no range check, so nothing stops a negative or null value from reaching readers.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class IncompleteDocList implements Serializable {
	
	private static final long serialVersionUID = -4420405280748214737L;
	private Option opt;
	private Integer mandatoryDocType;
	private Integer mandatoryDocCount;
	
	
	
	public Integer getMandatoryDocCount() {
		return mandatoryDocCount;
	}
	public void setMandatoryDocCount(Integer mandatoryDocCount) {
		this.mandatoryDocCount = mandatoryDocCount;
	}
	public Integer getMandatoryDocType() {
		return mandatoryDocType;
	}
	public void setMandatoryDocType(Integer mandatoryDocType) {
		this.mandatoryDocType = mandatoryDocType;
	}
	public Option getOpt() {
		return opt;
	}
	public void setOpt(Option opt) {
		this.opt = opt;
	}
	
	

}
