/*
 * A Product whose constructor sets the inherited paymentType to postpaid and serviceType to GSM,
 * using Product's constants.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class PostPaidGsm extends Product implements Serializable {

	private static final long serialVersionUID = -6784032392820389415L;

	public PostPaidGsm() {
		paymentType = Product.POSTPAID_PAYMENTTYPE;
		serviceType = Product.GSM_SERVICETYPE;
	}

}
