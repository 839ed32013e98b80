/*
 * Stand-in for the TariffAPI's mandatory service of a contract (outside code, served on the
 * ATOM/TariffAPI server).
 */
package com.ralvara.tariffapi.data.beans;

import java.io.Serializable;

public class CustomerMandatoryService implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer sncode;

	public Integer getSncode() {
		return sncode;
	}

	public void setSncode(Integer sncode) {
		this.sncode = sncode;
	}
}
