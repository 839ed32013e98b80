/*
 * Product whose constructor presets the postpaid payment type and the GSM POS service type
 * constants.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class GsmPos extends Product implements Serializable {

	private static final long serialVersionUID = 3061965883532421725L;
	
	public GsmPos() {
		paymentType = Product.POSTPAID_PAYMENTTYPE;
		serviceType = Product.GSMPOS_SERVICETYPE;
	}
}
