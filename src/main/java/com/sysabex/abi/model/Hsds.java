/*
 * Product subtype whose constructor presets the postpaid payment type and the HSD service type.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class Hsds extends Product implements Serializable {

	private static final long	serialVersionUID	= -8039982878175796503L;

	public Hsds() {
		this.paymentType=Product.POSTPAID_PAYMENTTYPE;
		this.serviceType=Product.HSD_SERVICETYPE;
		
	}
}
