package com.sysabex.abi.model;

import java.io.Serializable;

/**
 * Bu classda blacklist bilgileri tutulur.
 */

public class BlackList implements Serializable {
	
	/**
	 * No equals or hashCode is defined, so two entries with the same type and value are still
	 * distinct in sets and maps.
	 */
	private static final long serialVersionUID = -1378443146291606562L;
	/** Blacklist Id */
	private Long id;
	/** Karaliste tipi. */
	private Integer blackListSourceType;
	/** Karaliste türü. */
	private Integer blackListType;
	/** Karaliste nedeni. */
	private Integer blackListReason;
	/** Karaliste degeri. */
	private String blackListValue;
	
	/**
	 * Returns The blacklist Reason.
	 * 
	 * @return blackListReason
	 */
	public Integer getBlackListReason() {
		return blackListReason;
	}
	
	/**
	 * Sets The blacklist Reason.
	 * 
	 * @param blackListReason
	 */
	public void setBlackListReason(Integer blackListReason) {
		this.blackListReason = blackListReason;
	}
	
	/**
	 * Returns The blacklist Source type.
	 * 
	 * @return blackListSourceType
	 */
	public Integer getBlackListSourceType() {
		return blackListSourceType;
	}
	
	/**
	 * Sets The blacklist Source type.
	 * 
	 * @param blackListSourceType
	 */
	public void setBlackListSourceType(Integer blackListSourceType) {
		this.blackListSourceType = blackListSourceType;
	}
	
	/**
	 * Returns The blacklist Type.
	 * 
	 * @return blackListType
	 */
	public Integer getBlackListType() {
		return blackListType;
	}
	
	/**
	 * Sets a Type for blacklist object.
	 * 
	 * @param blackListType
	 */
	public void setBlackListType(Integer blackListType) {
		// Source type, type and reason are independent Integers; none is checked against the
		// others or against any range.
		this.blackListType = blackListType;
	}
	
	/**
	 * Returns The blacklist entry's value
	 * 
	 * @return blackListValue
	 */
	public String getBlackListValue() {
		return blackListValue;
	}
	
	/**
	 * Sets the blacklst entry's value.
	 * 
	 * @param blackListValue
	 */
	public void setBlackListValue(String blackListValue) {
		// The value is stored as given; no trimming or case normalization is applied.
		this.blackListValue = blackListValue;
	}
	
	/**
	 * Sets id for this BlackList instance.
	 * 
	 * @param id
	 */
	public void setId(Long id) {
		this.id = id;
	}
	
	/**
	 * Returns the id for this BlackList instance.
	 * 
	 * @return blacklist nesnesinin id sini döner
	 */
	public Long getId() {
		return id;
	}
}
