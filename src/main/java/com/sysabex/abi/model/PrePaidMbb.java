/*
 * A Product whose constructor sets the inherited paymentType to prepaid and serviceType to MBB,
 * using Product's constants.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class PrePaidMbb extends Product implements Serializable {

	private static final long serialVersionUID = 3080558354445147972L;

	public PrePaidMbb() {
		paymentType = Product.PREPAID_PAYMENTTYPE;
		serviceType = Product.MBB_SERVICETYPE;
	}
}
