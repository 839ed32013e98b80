/*
 * Pairs a rate-plan community's Integer id with its description as a serializable bean; both start
 * null and are stored as given.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class RatePlanCommunity implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer communityId;

	private String description;

	public Integer getCommunityId() {
		return communityId;
	}

	public void setCommunityId(Integer communityId) {
		this.communityId = communityId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
