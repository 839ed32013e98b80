package com.sysabex.abi.model.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * Audit users here are com.sysabex.abi.model.User, as in Customer, not the User of this package.
 */
public class Document implements Serializable {

	private static final long serialVersionUID = -8760851877169982306L;
	
	private Long documentId;
	
	private Long documentTypeId;
	
	/**
	 * documentState and documentStatus are separate fields; setting one leaves the other as it
	 * was.
	 */
	private Long documentState;
	
	/**
	 * Unlike the Long ids, dispatchId is a String.
	 */
	private String dispatchId;
	
	/**
	 * All Dates here are stored and returned by reference, not copied.
	 */
	private Date dispatchDate;
	
	private Long documentStatus;
	
	private Date entryDate;
	
	private com.sysabex.abi.model.User entryUser;
	
	private Date modifyDate;
	
	private com.sysabex.abi.model.User modifyUser;
	
	private String userDescription;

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

	/**
	 * @return the documentStatus
	 */
	public Long getDocumentStatus() {
		return documentStatus;
	}

	/**
	 * @param documentStatus the documentStatus to set
	 */
	public void setDocumentStatus(Long documentStatus) {
		this.documentStatus = documentStatus;
	}

	/**
	 * @return the entryDate
	 */
	public Date getEntryDate() {
		return entryDate;
	}

	/**
	 * @param entryDate the entryDate to set
	 */
	public void setEntryDate(Date entryDate) {
		this.entryDate = entryDate;
	}

	/**
	 * @return the entryUser
	 */
	public com.sysabex.abi.model.User getEntryUser() {
		return entryUser;
	}

	/**
	 * @param entryUser the entryUser to set
	 */
	public void setEntryUser(com.sysabex.abi.model.User entryUser) {
		this.entryUser = entryUser;
	}

	/**
	 * @return the modifyDate
	 */
	public Date getModifyDate() {
		return modifyDate;
	}

	/**
	 * @param modifyDate the modifyDate to set
	 */
	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	/**
	 * @return the modifyUser
	 */
	public com.sysabex.abi.model.User getModifyUser() {
		return modifyUser;
	}

	/**
	 * @param modifyUser the modifyUser to set
	 */
	public void setModifyUser(com.sysabex.abi.model.User modifyUser) {
		this.modifyUser = modifyUser;
	}

	public String getUserDescription() {
		return userDescription;
	}

	public void setUserDescription(String userDescription) {
		this.userDescription = userDescription;
	}
}
