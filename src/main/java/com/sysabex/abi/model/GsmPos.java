/*
 * Product subtype whose constructor presets the postpaid payment type and the GSM POS service
 * type.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class GsmPos extends Product implements Serializable {

	private static final long	serialVersionUID	= 3061965883532421725L;
	
	public GsmPos() {
		this.paymentType=Product.POSTPAID_PAYMENTTYPE;
		this.serviceType=Product.GSMPOS_SERVICETYPE;	
	}
}
