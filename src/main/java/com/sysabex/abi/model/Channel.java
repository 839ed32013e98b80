package com.sysabex.abi.model;

import java.io.Serializable;

/**
 * Channel objesine ait bilgileri tutan bean
 */
public class Channel implements Serializable {
	
	/**
	 * No equals or hashCode is defined, so channels compare by identity even when every field
	 * matches.
	 */
	private static final long serialVersionUID = -2690861491673563528L;
	
	private Integer id;
	
	// channel tablosundaki value alanına karşılık gelir...
	private String description;
	
	private String subAgent;
	
	private String dealerCode;
	
	private Integer salesType;
	
	/** Parçalanmış mağazanın Bscs deki uniqId değeri */
	private Integer costCenterId;
	
	/** Bscs orderheader tablosuna yazılacak olan alt bayi bilgisi. Logsale den alınır. */
	private String subDealerCode;
	
	/** responsible dealer type */
	private Integer responsibleDealerType;
	
	/** tam customer id */
	private String tamCustId;
	
	/** bscs sipariş tamamlandıktan sonra bscs tarafından döndürülen kullanıcı id si */
	private String tboCustId;
	
	/** bscs sipariş tamamlandıktan sonra bscs tarafından döndürülen kullanıcı kodu */
	private String tboCustCode;
	
	/** ama3 de ise ilgili kanal için kullanılan kanal_uniq_id değeri buna denk gelir. */
	private Integer channelUniqueId;
	
	public Integer getCostCenterId() {
		return costCenterId;
	}
	
	public void setCostCenterId(Integer costCenterId) {
		// costCenterId is an Integer that may be null; nothing links it to id or channelUniqueId.
		this.costCenterId = costCenterId;
	}
	
	/**
	 * @return Returns the dealerCode.
	 */
	public String getDealerCode() {
		return dealerCode;
	}
	
	/**
	 * @param dealerCode The dealerCode to set.
	 */
	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}
	
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * @return Returns the id.
	 */
	public Integer getId() {
		return id;
	}
	
	/**
	 * @param id The id to set.
	 */
	public void setId(Integer id) {
		// id and channelUniqueId are separate values, and setting either leaves the other
		// unchanged.
		this.id = id;
	}
	
	/**
	 * @return Returns the salesType.
	 */
	public Integer getSalesType() {
		return salesType;
	}
	
	/**
	 * @param salesType The salesType to set.
	 */
	public void setSalesType(Integer salesType) {
		// salesType and responsibleDealerType accept any Integer, including null, without checks.
		this.salesType = salesType;
	}
	
	/**
	 * @return Returns the subAgent.
	 */
	public String getSubAgent() {
		return subAgent;
	}
	
	/**
	 * @param subAgent The subAgent to set.
	 */
	public void setSubAgent(String subAgent) {
		this.subAgent = subAgent;
	}
	
	/**
	 * @return Returns the subDealerCode.
	 */
	public String getSubDealerCode() {
		return subDealerCode;
	}
	
	/**
	 * @param subDealerCode The subDealerCode to set.
	 */
	public void setSubDealerCode(String subDealerCode) {
		// subDealerCode, dealerCode and subAgent are independent strings; none is derived from
		// another here.
		this.subDealerCode = subDealerCode;
	}
	
	/**
	 * @return Integer channelUniqueId
	 */
	public Integer getChannelUniqueId() {
		return channelUniqueId;
	}
	
	/**
	 * @param channelUniqueId sets the channelUniqueId
	 */
	public void setChannelUniqueId(Integer channelUniqueId) {
		this.channelUniqueId = channelUniqueId;
	}
	
	/**
	 * @return tamCustId
	 */
	public String getTamCustId() {
		return tamCustId;
	}
	
	/**
	 * @param tamCustId
	 */
	public void setTamCustId(String tamCustId) {
		// tamCustId is a String, kept apart from the tbo identifiers.
		this.tamCustId = tamCustId;
	}
	
	/**
	 * @return tboCustCode
	 */
	public String getTboCustCode() {
		return tboCustCode;
	}
	
	/**
	 * @param tboCustCode
	 */
	public void setTboCustCode(String tboCustCode) {
		this.tboCustCode = tboCustCode;
	}
	
	/**
	 * @return tboCustId
	 */
	public String getTboCustId() {
		return tboCustId;
	}
	
	/**
	 * @param tboCustId
	 */
	public void setTboCustId(String tboCustId) {
		// tboCustId and tboCustCode stay null until a caller sets them; this class never fills
		// them itself.
		this.tboCustId = tboCustId;
	}
	
	/**
	 * @return the responsibleDealerType
	 */
	public Integer getResponsibleDealerType() {
		return responsibleDealerType;
	}
	
	/**
	 * @param responsibleDealerType the responsibleDealerType to set
	 */
	public void setResponsibleDealerType(Integer responsibleDealerType) {
		this.responsibleDealerType = responsibleDealerType;
	}
	
}
