/*
 * Describes one document: its id, type, state and status codes, dispatch id and date, parent link,
 * audit users and dates, descriptions, name and a scanned flag. The accessors read and write
 * single fields with no validation, so any meaning of state or status codes comes from the
 * callers.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

public class Document implements Serializable {
	private static final long serialVersionUID = -8760851877169982306L;
	private Long documentId;
	private Long documentTypeId;
	/**
	 * documentState and documentStatus are separate Long codes. documentStateDescription holds
	 * text for the state only, and no method keeps the code and its text in step.
	 */
	private Long documentState;
	private String dispatchId;
	private Date dispatchDate;
	private Long documentStatus;
	private Date entryDate;
	private User entryUser;
	private Date modifyDate;
	private User modifyUser;
	private String userDescription;
	private String documentStateDescription;
	private String documentName;
	/**
	 * Integer while documentId is Long, so storing a Long document id here needs an explicit
	 * conversion, and values above Integer.MAX_VALUE cannot be held.
	 */
	private Integer documentParentId;

	/**
	 * Primitive boolean, so it reads false until set and can never be null.
	 */
	private boolean scanned;

	public Integer getDocumentParentId() {
		return documentParentId;
	}

	public void setDocumentParentId(Integer documentParentId) {
		this.documentParentId = documentParentId;
	}

	public Date getDispatchDate() {
		return dispatchDate;
	}

	public void setDispatchDate(Date dispatchDate) {
		this.dispatchDate = dispatchDate;
	}

	public String getDispatchId() {
		return dispatchId;
	}

	public void setDispatchId(String dispatchId) {
		this.dispatchId = dispatchId;
	}

	public Long getDocumentState() {
		return documentState;
	}

	public void setDocumentState(Long documentState) {
		this.documentState = documentState;
	}

	public Long getDocumentId() {
		return documentId;
	}

	public void setDocumentId(Long documentId) {
		this.documentId = documentId;
	}

	public Long getDocumentTypeId() {
		return documentTypeId;
	}

	public void setDocumentTypeId(Long documentTypeId) {
		this.documentTypeId = documentTypeId;
	}

	public Long getDocumentStatus() {
		return documentStatus;
	}

	public void setDocumentStatus(Long documentStatus) {
		this.documentStatus = documentStatus;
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

	public String getUserDescription() {
		return userDescription;
	}

	public void setUserDescription(String userDescription) {
		this.userDescription = userDescription;
	}

	public void setDocumentStateDescription(String documentStateDescription) {
		this.documentStateDescription = documentStateDescription;
	}

	public String getDocumentStateDescription() {
		return documentStateDescription;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public String getDocumentName() {
		return documentName;
	}

	/**
	 * @return the scanned
	 */
	public boolean getScanned() {
		// The getter uses the get prefix for a boolean. Bean tools still expose it as the property
		// "scanned", but code that looks for isScanned will not find it.
		return scanned;
	}

	/**
	 * @param scanned
	 *            the scanned to set
	 */
	public void setScanned(boolean scanned) {
		this.scanned = scanned;
	}

}
