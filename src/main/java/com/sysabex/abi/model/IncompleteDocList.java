/*
 * Serializable holder of an Option plus four Integer values: mandatory document type and count,
 * parent id and send-type reference. Accessors pass values straight through, so unset Integers
 * read null, and unboxing them into int throws NullPointerException.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class IncompleteDocList implements Serializable {

	private static final long serialVersionUID = -4420405280748214737L;
	private Option opt;
	private Integer mandatoryDocType;
	/**
	 * No check ties the count to the type or rejects zero or negative values.
	 */
	private Integer mandatoryDocCount;
	private Integer parentId;
	private Integer sendTypeRef;
	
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
	public void setSendTypeRef(Integer sendTypeRef) {
		this.sendTypeRef = sendTypeRef;
	}
	public Integer getSendTypeRef() {
		return sendTypeRef;
	}
	public Integer getParentId() {
		return parentId;
	}
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	
	
}
