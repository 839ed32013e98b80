/*
 * Stand-in for the TariffAPI's discounted-number information of an optional service (outside code,
 * served on the ATOM/TariffAPI server).
 */
package com.ralvara.tariffapi.data.beans;

import java.io.Serializable;
import java.util.List;

public class CustomerDiscountedMsisdnInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String shDes;
	private List<String> discountedMsisdns;

	public String getShDes() {
		return shDes;
	}

	public void setShDes(String shDes) {
		this.shDes = shDes;
	}

	public List<String> getDiscountedMsisdns() {
		return discountedMsisdns;
	}

	public void setDiscountedMsisdns(List<String> discountedMsisdns) {
		this.discountedMsisdns = discountedMsisdns;
	}
}
