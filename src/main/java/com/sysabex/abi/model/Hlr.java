/*
 * Serializable pair of a code and a description whose identity rests on hlrCode alone: equals,
 * hashCode and toString all use it and ignore hlrDesc.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class Hlr implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private int hlrCode;
	private String hlrDesc;
	
	public int getHlrCode() {
		return hlrCode;
	}
	public void setHlrCode(int hlrCode) {
		this.hlrCode = hlrCode;
	}
	public String getHlrDesc() {
		return hlrDesc;
	}
	public void setHlrDesc(String hlrDesc) {
		this.hlrDesc = hlrDesc;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For code 5 the hash is 31 * 1 + 5 = 36.
		result = prime * result + hlrCode;
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class check means a subclass instance is never equal to an Hlr.
		if (getClass() != obj.getClass())
			return false;
		Hlr other = (Hlr) obj;
		if (hlrCode != other.hlrCode)
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return String.valueOf(hlrCode);
	}
	
}
