/*
 * A Product that its constructor presets to the prepaid payment type and the GSM service type
 * constant.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class PrePaidGsm extends Product implements Serializable {
	
	//Serial Version UID
	private static final long serialVersionUID = -7009022922262819561L;

	/**
	 * Constructor for PrePaid GSM
	 */
	public PrePaidGsm() {
		
		this.paymentType = Product.PREPAID_PAYMENTTYPE;
		this.serviceType = Product.GSM_SERVICETYPE;		
	}
	
}
