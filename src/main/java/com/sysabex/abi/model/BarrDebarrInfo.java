package com.sysabex.abi.model;

import java.io.Serializable;

public class BarrDebarrInfo extends AbstractGenericModel implements Serializable {
	
	/**
	 * Fixed so serialized forms stay readable. The superclass is Serializable, so its instanceId
	 * is written along with these fields.
	 */
	private static final long serialVersionUID = -5063046828458627835L;
	private String inoviceNumber;
	private String usersNote;
	private String userName;
	private String gsmNo;
	private String bscsCoId;
	private String status;
	private String autoEventCode;
	private String instanceNumber;
	
	/**
	 * Method returns inoviceNumber from the BarrDebarrInfo
	 * 
	 * @return inoviceNumber
	 */
	public String getInoviceNumber() {
		return inoviceNumber;
	}
	
	/**
	 * Method sets inoviceNumber for the BarrDebarrInfo.
	 * 
	 * @param inoviceNumber
	 */
	public void setInoviceNumber(String inoviceNumber) {
		// The accessor names follow the field name inoviceNumber, which is also the JavaBeans
		// property name callers must use.
		this.inoviceNumber = inoviceNumber;
	}
	
	/**
	 * Method returns usersNote from the BarrDebarrInfo
	 * 
	 * @return usersNote
	 */
	public String getUsersNote() {
		return usersNote;
	}
	
	/**
	 * Method sets usersNote for the BarrDebarrInfo.
	 * 
	 * @param usersNote
	 */
	public void setUsersNote(String usersNote) {
		this.usersNote = usersNote;
	}
	
	/**
	 * Method returns autoEventCode from the BarrDebarrInfo
	 * 
	 * @return autoEventCode
	 */
	public String getAutoEventCode() {
		return autoEventCode;
	}
	
	/**
	 * Method sets autoEventCode for the BarrDebarrInfo.
	 * 
	 * @param autoEventCode
	 */
	public void setAutoEventCode(String autoEventCode) {
		this.autoEventCode = autoEventCode;
	}
	
	/**
	 * Method returns bscsCoId from the BarrDebarrInfo
	 * 
	 * @return bscsCoId
	 */
	public String getBscsCoId() {
		return bscsCoId;
	}
	
	/**
	 * Method sets bscsCoId for the BarrDebarrInfo.
	 * 
	 * @param bscsCoId
	 */
	public void setBscsCoId(String bscsCoId) {
		// bscsCoId is kept as a String; no numeric parsing or format check happens here.
		this.bscsCoId = bscsCoId;
	}
	
	/**
	 * Method returns gsmNo from the BarrDebarrInfo
	 * 
	 * @return gsmNo
	 */
	public String getGsmNo() {
		return gsmNo;
	}
	
	/**
	 * Method sets gsmNo for the BarrDebarrInfo.
	 * 
	 * @param gsmNo
	 */
	public void setGsmNo(String gsmNo) {
		this.gsmNo = gsmNo;
	}
	
	/**
	 * Method returns status from the BarrDebarrInfo
	 * 
	 * @return status
	 */
	public String getStatus() {
		return status;
	}
	
	/**
	 * Method sets status for the BarrDebarrInfo.
	 * 
	 * @param status
	 */
	public void setStatus(String status) {
		// status is free text here, with no fixed set of values enforced.
		this.status = status;
	}
	
	/**
	 * Method returns userName from the BarrDebarrInfo
	 * 
	 * @return userName
	 */
	public String getUserName() {
		return userName;
	}
	
	/**
	 * Method sets userName for the BarrDebarrInfo.
	 * 
	 * @param userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	/**
	 * Method returns instanceNumber from the BarrDebarrInfo
	 * 
	 * @return instanceNumber
	 */
	public String getInstanceNumber() {
		return instanceNumber;
	}
	
	/**
	 * Method sets instanceNumber for the BarrDebarrInfo.
	 * 
	 * @param instanceNumber
	 */
	public void setInstanceNumber(String instanceNumber) {
		// instanceNumber is a String held apart from the inherited Long instanceId; setting one
		// never changes the other.
		this.instanceNumber = instanceNumber;
	}
	
}
