/*
 * Wraps an array of Po entries and hands back the same array reference that was set.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class PoContainer implements Serializable {
	private static final long serialVersionUID = 1L;
	Po[] poList;
	public Po[] getPoList() {
		return poList;
	}
	
	public void setPoList(Po[] poList) {
		this.poList = poList;
	}
}
