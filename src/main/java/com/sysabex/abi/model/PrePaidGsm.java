/*
 * A Product whose constructor sets the inherited paymentType to prepaid and serviceType to GSM,
 * using Product's constants.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class PrePaidGsm extends Product implements Serializable {

	private static final long serialVersionUID = -7009022922262819561L;
	
	public PrePaidGsm() {
		paymentType = Product.PREPAID_PAYMENTTYPE;
		serviceType = Product.GSM_SERVICETYPE;
	}

}
