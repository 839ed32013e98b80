/*
 * Carries one blacklist entry: a Long id, Integer codes for source type, type and reason, and the
 * listed String value. Each accessor reads or writes one field with no checks, so null is kept in
 * any of them.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class BlackList implements Serializable {

	private static final long serialVersionUID = -1378443146291606562L;
	
	/**
	 * Boxed Long, so it stays null until setId is called.
	 */
	private Long id;
	
	private Integer blackListSourceType;
	
	private Integer blackListType;
	
	private Integer blackListReason;
	
	/**
	 * Stored exactly as given; no trimming or case change happens here.
	 */
	private String blackListValue;

	public Integer getBlackListReason() {
		return blackListReason;
	}

	public void setBlackListReason(Integer blackListReason) {
		this.blackListReason = blackListReason;
	}

	public Integer getBlackListSourceType() {
		return blackListSourceType;
	}

	public void setBlackListSourceType(Integer blackListSourceType) {
		this.blackListSourceType = blackListSourceType;
	}

	public Integer getBlackListType() {
		return blackListType;
	}

	public void setBlackListType(Integer blackListType) {
		this.blackListType = blackListType;
	}

	public String getBlackListValue() {
		return blackListValue;
	}

	public void setBlackListValue(String blackListValue) {
		this.blackListValue = blackListValue;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

}
