/*
 * Carries one sales channel's data: two Integer ids, a description, dealer and sub-dealer codes, a
 * sub-agent, Integer sales type, cost center and responsible dealer type, and three customer
 * identifiers kept as text. Every accessor reads or writes one field with no checks or derived
 * values, so fields can be set in any order and any of them may be null.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

/**
 * This is the bo Channel. ApproveType uses the separate com.sysabex.abi.model.Channel, so the two
 * are not interchangeable.
 */
public class Channel implements Serializable {

	private static final long serialVersionUID = -2690861491673563528L;
	
	/**
	 * Independent of channelUniqueId; the class never derives either from the other, so both must
	 * be set when both are needed.
	 */
	private Integer id;
	
	private String description;
	
	private String subAgent;
	
	/**
	 * dealerCode and subDealerCode are separate strings, and nothing here ties a sub-dealer to its
	 * dealer.
	 */
	private String dealerCode;
	
	private Integer salesType;
	
	private Integer costCenterId;
	
	private String subDealerCode;
	
	private Integer responsibleDealerType;
	
	private Integer channelUniqueId;
	
	/**
	 * These three identifiers are Strings, so leading zeros and letters survive and comparisons on
	 * them are textual.
	 */
	private String tamCustId;
	
	private String tboCustId;
	
	private String tboCustCode;
	
	public Integer getCostCenterId() {
		return costCenterId;
	}

	public void setCostCenterId(Integer costCenterId) {
		this.costCenterId = costCenterId;
	}

	public String getDealerCode() {
		return dealerCode;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSalesType() {
		return salesType;
	}

	public void setSalesType(Integer salesType) {
		this.salesType = salesType;
	}

	public String getSubAgent() {
		return subAgent;
	}

	public void setSubAgent(String subAgent) {
		this.subAgent = subAgent;
	}

	public String getSubDealerCode() {
		return subDealerCode;
	}

	public void setSubDealerCode(String subDealerCode) {
		this.subDealerCode = subDealerCode;
	}

	/**
	 * @return the channelUniqueId
	 */
	public Integer getChannelUniqueId() {
		return channelUniqueId;
	}

	/**
	 * @param channelUniqueId the channelUniqueId to set
	 */
	public void setChannelUniqueId(Integer channelUniqueId) {
		this.channelUniqueId = channelUniqueId;
	}

	public String getTamCustId() {
		return tamCustId;
	}

	public void setTamCustId(String tamCustId) {
		this.tamCustId = tamCustId;
	}

	public String getTboCustCode() {
		return tboCustCode;
	}

	public void setTboCustCode(String tboCustCode) {
		this.tboCustCode = tboCustCode;
	}

	public String getTboCustId() {
		return tboCustId;
	}

	public void setTboCustId(String tboCustId) {
		this.tboCustId = tboCustId;
	}

	/**
	 * Returns the Integer as stored, so a caller that unboxes it must handle null.
	 */
	public Integer getResponsibleDealerType() {
		return responsibleDealerType;
	}

	public void setResponsibleDealerType(Integer responsibleDealerType) {
		this.responsibleDealerType = responsibleDealerType;
	}
}
