/*
 * A Product whose constructor sets the inherited paymentType to postpaid and serviceType to MBB,
 * using Product's constants.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class PostPaidMbb extends Product implements Serializable {

	private static final long serialVersionUID = 676431137762519808L;
	public PostPaidMbb() {
		paymentType = Product.POSTPAID_PAYMENTTYPE;
		serviceType = Product.MBB_SERVICETYPE;
	}
}
