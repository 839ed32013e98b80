/*
 * Default values for an MSISDN import: an int prefix, an int hlrCode and an sdpId string, each set
 * and read through accessors.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class MsisdnImportDefaults implements Serializable {
	
	/**
	 * The fields have no access modifier, so classes in this package can read and write them
	 * without the accessors.
	 */
	int prefix;
	int hlrCode;
	String sdpId;
	
	public int getPrefix() {
		return prefix;
	}
	
	public void setPrefix(int prefix) {
		this.prefix = prefix;
	}
	
	public int getHlrCode() {
		return hlrCode;
	}
	
	public void setHlrCode(int hlrCode) {
		this.hlrCode = hlrCode;
	}
	
	public String getSdpId() {
		return sdpId;
	}

	public void setSdpId(String sdpId) {
		this.sdpId = sdpId;
	}
}
