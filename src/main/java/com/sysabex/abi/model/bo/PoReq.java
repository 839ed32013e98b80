package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class PoReq implements Serializable{
	private static final long serialVersionUID = -4712223135538699909L;
	
	private String ncst;
	private String transactionId;
	private String salesChannel;
	private String reqDate;
	private String oprId;
	private String mailType;
	private String reqMode;
	private String abiOrderId;
	private String status;
	
	
	
	/**
	 * @return the abiOrderId when a mailType is set, otherwise the part of
	 *         transactionId before the first '#'
	 */
	public String getAbiOrderId() {
		// A non-null mailType selects the stored field. Otherwise the stored abiOrderId is ignored
		// and the value comes from transactionId.
		if (mailType!=null) {
			return abiOrderId;
		} else {
			String val=this.transactionId;
			// The '#' must be past position 0. "123#ABC" gives "123"; "#ABC" and "123" come back
			// whole, and null stays null.
			if (val!=null && val.indexOf("#")>0) {
				val=val.substring(0, val.indexOf("#"));
			}
			return val;
		}
	}
	/**
	 * @param abiOrderId the abiOrderId to set
	 */
	public void setAbiOrderId(String abiOrderId) {
		this.abiOrderId = abiOrderId;
	}
	private Po[] po;
	
	

	public Po[] getPo() {
		return this.po;
	}
	public void setPo(Po[] po) {
		this.po = po;
	}
	
	
	
	/**
	 * @return the ncst when a mailType is set, otherwise the part of
	 *         transactionId after the first '#'
	 */
	public String getNcst() {
		// Same switch as getAbiOrderId: with no mailType the stored ncst is never returned.
		if (mailType!=null) {
			return ncst;
		} else {
			String val=this.transactionId;
			// "123#ABC" gives "ABC", and "1#2#3" gives "2#3" since only the first '#' splits. With
			// '#' at position 0 or absent, the whole transactionId is returned.
			if (val!=null && val.indexOf("#")>0) {
				val=val.substring(val.indexOf("#")+1, val.length());
			}
			return val;
		}
	}
	/**
	 * @param ncst the ncst to set
	 */
	public void setNcst(String ncst) {
		this.ncst = ncst;
	}
	/**
	 * @return the transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}
	/**
	 * @param transactionId the transactionId to set
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	/**
	 * @return the salesChannel
	 */
	public String getSalesChannel() {
		return salesChannel;
	}
	/**
	 * @param salesChannel the salesChannel to set
	 */
	public void setSalesChannel(String salesChannel) {
		this.salesChannel = salesChannel;
	}
	/**
	 * @return the reqDate
	 */
	public String getReqDate() {
		return reqDate;
	}
	/**
	 * @param reqDate the reqDate to set
	 */
	public void setReqDate(String reqDate) {
		this.reqDate = reqDate;
	}
	/**
	 * @return the oprId
	 */
	public String getOprId() {
		return oprId;
	}
	/**
	 * @param oprId the oprId to set
	 */
	public void setOprId(String oprId) {
		this.oprId = oprId;
	}
	/**
	 * @return the mailType
	 */
	public String getMailType() {
		return mailType;
	}
	/**
	 * @param mailType the mailType to set
	 */
	public void setMailType(String mailType) {
		this.mailType = mailType;
	}
	/**
	 * @return the reqMode
	 */
	public String getReqMode() {
		return reqMode;
	}
	/**
	 * @param reqMode the reqMode to set
	 */
	public void setReqMode(String reqMode) {
		this.reqMode = reqMode;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
