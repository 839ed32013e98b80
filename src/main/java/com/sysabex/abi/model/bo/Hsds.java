/*
 * Product whose constructor presets the postpaid payment type and the HSD service type constant.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class Hsds extends Product implements Serializable {

	private static final long serialVersionUID = -8039982878175796503L;
	
	public Hsds() {
		paymentType = Product.POSTPAID_PAYMENTTYPE;
		serviceType = Product.HSD_SERVICETYPE;
	}
	
}
