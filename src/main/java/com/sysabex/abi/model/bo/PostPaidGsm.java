/*
 * A Product that its constructor presets to the postpaid payment type and the GSM service type.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class PostPaidGsm extends Product implements Serializable {


	//Serial Version UID
	private static final long serialVersionUID = -6784032392820389415L;
	
	public PostPaidGsm() {
		
		this.paymentType = Product.POSTPAID_PAYMENTTYPE;
		this.serviceType = Product.GSM_SERVICETYPE;		
	}
	
}
