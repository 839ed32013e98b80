/*
 * Stand-in for the Toska CRM client library's model class InputParamsToGroupMessageCellOperations (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.core;

import java.util.Date;

public class InputParamsToGroupMessageCellOperations implements java.io.Serializable {

	private Long promotionAmount;
	private Integer promotionServiceType;
	private String promotionType;
	private float ratio;
	private Date validFrom;
	private Date validTo;
	private VirtualMsisdn virtualMsisdn;
	private String user;
	private int channel;
	private String corporateID;
	private Long ncst;
	private Long nprd;

	public InputParamsToGroupMessageCellOperations() {
	}

	public Long getPromotionAmount() {
		return promotionAmount;
	}

	public void setPromotionAmount(Long promotionAmount) {
		this.promotionAmount = promotionAmount;
	}

	public Integer getPromotionServiceType() {
		return promotionServiceType;
	}

	public void setPromotionServiceType(Integer promotionServiceType) {
		this.promotionServiceType = promotionServiceType;
	}

	public String getPromotionType() {
		return promotionType;
	}

	public void setPromotionType(String promotionType) {
		this.promotionType = promotionType;
	}

	public float getRatio() {
		return ratio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public Date getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	public Date getValidTo() {
		return validTo;
	}

	public void setValidTo(Date validTo) {
		this.validTo = validTo;
	}

	public VirtualMsisdn getVirtualMsisdn() {
		return virtualMsisdn;
	}

	public void setVirtualMsisdn(VirtualMsisdn virtualMsisdn) {
		this.virtualMsisdn = virtualMsisdn;
	}

	public String getUser() {
		return user;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setCorporateID(String corporateID) {
		this.corporateID = corporateID;
	}

	public void setNcst(Long ncst) {
		this.ncst = ncst;
	}

	public void setNprd(Long nprd) {
		this.nprd = nprd;
	}
}
