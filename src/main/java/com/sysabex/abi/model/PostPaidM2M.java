/*
 * A Product whose constructor sets the inherited paymentType to postpaid and serviceType to M2M,
 * using Product's constants.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class PostPaidM2M extends Product implements Serializable {

	private static final long serialVersionUID = -4275804294190599728L;

	public PostPaidM2M() {
		paymentType = Product.POSTPAID_PAYMENTTYPE;
		serviceType = Product.M2M_SERVICETYPE;
	}
}
