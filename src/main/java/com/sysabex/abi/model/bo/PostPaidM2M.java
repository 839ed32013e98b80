/*
 * A Product whose constructor sets paymentType to the postpaid constant and serviceType to the M2M
 * constant.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class PostPaidM2M extends Product implements Serializable {
	
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -5896038393677338611L;
	
	public PostPaidM2M() {
		
		this.paymentType = Product.POSTPAID_PAYMENTTYPE;
		this.serviceType = Product.M2M_SERVICETYPE;		
	}
	
	
}
