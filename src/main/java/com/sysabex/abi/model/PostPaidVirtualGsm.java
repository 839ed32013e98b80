/*
 * A Product whose constructor sets the inherited paymentType to postpaid and serviceType to
 * virtual GSM, using Product's constants.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class PostPaidVirtualGsm extends Product implements Serializable {

	private static final long serialVersionUID = 2249738474690517978L;

	public PostPaidVirtualGsm() {
		paymentType = Product.POSTPAID_PAYMENTTYPE;
		serviceType = Product.VIRTUALGSM_SERVICETYPE;
	}
}
