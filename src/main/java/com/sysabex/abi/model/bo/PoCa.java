/*
 * Serializable value holder for one campaign: a float value plus name and description strings, set
 * through the three-argument constructor or the setters. Po keeps these in its list and reads the
 * name and description to build its tables.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class PoCa implements Serializable{
	// campaign value
	private float cb;
	// campaign name
	private String ca;
	// campaign description
	private String cd;
	
	public float getCb() {
		return cb;
	}
	public void setCb(float campaignValue) {
		this.cb = campaignValue;
	}
	
	public String getCa() {
		return ca;
	}
	public void setCa(String campaignName) {
		this.ca = campaignName;
	}
	
	public String getCd() {
		return cd;
	}
	public void setCd(String campaignDescription) {
		this.cd = campaignDescription;
	}
	
	public PoCa (float campaignValue,String campaignName,String campaignDescription) {
		this.cb=campaignValue;
		this.ca=campaignName;
		this.cd=campaignDescription;
		
	}
	public PoCa () {
		
	}
}
