/*
 * Holds one campaign's id, description, ffparams string, cometActionType and the offer it points
 * to (offerId, offerName) as a serializable bean. Every field is a boxed or String reference that
 * stays null until its setter runs, and no setter checks its input.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class Campaign implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer cometActionType;

	private String description;

	private String ffparams;

	private Integer id;

	/**
	 * The offer id is a Long while the campaign id is an Integer, so a value such as 3000000000
	 * fits offerId but not id.
	 */
	private Long offerId;

	private String offerName;

	public Integer getCometActionType() {
		return cometActionType;
	}

	public void setCometActionType(Integer cometActionType) {
		this.cometActionType = cometActionType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFfparams() {
		return ffparams;
	}

	public void setFfparams(String ffparams) {
		this.ffparams = ffparams;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Long getOfferId() {
		return offerId;
	}

	public void setOfferId(Long offerId) {
		this.offerId = offerId;
	}

	public String getOfferName() {
		return offerName;
	}

	public void setOfferName(String offerName) {
		this.offerName = offerName;
	}
}
