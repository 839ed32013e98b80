/*
 * Stand-in for the TARMAN tariff manager's community (outside code, served on the ATOM server): a
 * community a tariff may be taken in, with its optional services.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;
import java.util.List;

public class Community implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer communityId;
	private String description;
	private List<BoundService> optionalServices;

	public Integer getCommunityId() {
		return communityId;
	}

	public void setCommunityId(Integer communityId) {
		this.communityId = communityId;
	}

	public String getDescription() {
		return description;
	}

	public List<BoundService> getOptionalServices() {
		return optionalServices;
	}
}
