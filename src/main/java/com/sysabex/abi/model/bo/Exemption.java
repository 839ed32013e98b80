/*
 * Holds one exemption record: a description, an exemption type Option, three boolean flags and a
 * Long id, each kept in a private field behind plain accessors. Every flag has both an is- and a
 * get- reader that return the same field, so code or tools using either naming style see one
 * value.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

/**
 * Option is not imported, so it resolves to the Option in this package, not the
 * com.sysabex.abi.model.Option that Market uses.
 */
public class Exemption implements Serializable {
	
	private static final long serialVersionUID = -7163317157787315743L;
	private String description;
	private Option exemptionType;
	private boolean kamuMuafiyet;
	private boolean kdvMuafiyet;
	private boolean oivMuafiyet;
	/**
	 * Long rather than long, so id stays null until setId is called.
	 */
	private Long id;

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public Option getExemptionType() {
		return exemptionType;
	}
	public void setExemptionType(Option exemptionType) {
		this.exemptionType = exemptionType;
	}
	public boolean isKamuMuafiyet() {
		return kamuMuafiyet;
	}
	/**
	 * Returns the same field as isKamuMuafiyet; the kdvMuafiyet and oivMuafiyet accessors follow
	 * the same pattern.
	 */
	public boolean getKamuMuafiyet() {
		return kamuMuafiyet;
	}
	public void setKamuMuafiyet(boolean kamuMuafiyet) {
		this.kamuMuafiyet = kamuMuafiyet;
	}
	public boolean isKdvMuafiyet() {
		return kdvMuafiyet;
	}
	public boolean getKdvMuafiyet() {
		return kdvMuafiyet;
	}
	public void setKdvMuafiyet(boolean kdvMuafiyet) {
		this.kdvMuafiyet = kdvMuafiyet;
	}
	public boolean isOivMuafiyet() {
		return oivMuafiyet;
	}
	public boolean getOivMuafiyet() {
		return oivMuafiyet;
	}
	public void setOivMuafiyet(boolean oivMuafiyet) {
		this.oivMuafiyet = oivMuafiyet;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
}
