/*
 * Holds a firm record: id, name, status and type codes, audit users and dates, and two related
 * ids. Its accessors each read or write one field and perform no checks.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

public class Firm implements Serializable {

	/**
	 * An explicit serial version keeps previously serialized Firm objects readable; changing it
	 * breaks that.
	 */
	private static final long serialVersionUID = 4485093682850411090L;
	
	
	private Long firmId;
	private String firmName;
	/**
	 * firmStatus and firmTypeId are raw Long codes with no validation or allowed range enforced
	 * here.
	 */
	private Long firmStatus;
	private Long firmTypeId;
	private User entryUser;
	private User modifyUser;
	private Date entryDate;
	private Date modifyDate;
	
	/**
	 * Long wrappers, so unset ids are null, and auto-unboxing them to long throws
	 * NullPointerException.
	 */
	private Long ncrmNprd;
	private Long ncrmNcst;
	
	public Long getFirmId() {
		return firmId;
	}
	public void setFirmId(Long firmId) {
		this.firmId = firmId;
	}
	public Date getEntryDate() {
		return entryDate;
	}
	public void setEntryDate(Date entryDate) {
		this.entryDate = entryDate;
	}
	public User getEntryUser() {
		return entryUser;
	}
	public void setEntryUser(User entryUser) {
		this.entryUser = entryUser;
	}
	public Date getModifyDate() {
		return modifyDate;
	}
	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}
	public User getModifyUser() {
		return modifyUser;
	}
	public void setModifyUser(User modifyUser) {
		this.modifyUser = modifyUser;
	}
	public Long getFirmStatus() {
		return firmStatus;
	}
	public void setFirmStatus(Long firmStatus) {
		this.firmStatus = firmStatus;
	}
	
	public Long getFirmTypeId() {
		return firmTypeId;
	}
	public void setFirmTypeId(Long firmTypeId) {
		this.firmTypeId = firmTypeId;
	}
	public Long getNcrmNprd() {
		return ncrmNprd;
	}
	public void setNcrmNprd(Long ncrmNprd) {
		this.ncrmNprd = ncrmNprd;
	}
	public Long getNcrmNcst() {
		return ncrmNcst;
	}
	public void setNcrmNcst(Long ncrmNcst) {
		this.ncrmNcst = ncrmNcst;
	}
	
	public String getFirmName() {
		return firmName;
	}
	public void setFirmName(String firmName) {
		this.firmName = firmName;
	}
	

}
