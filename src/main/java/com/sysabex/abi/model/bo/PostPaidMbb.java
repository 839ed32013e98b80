/*
 * A Product that is preset to the postpaid payment type and the MBB service type when it is
 * constructed.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class PostPaidMbb extends Product implements Serializable {

	//Serial Version UID
	private static final long serialVersionUID = -227835138047435078L;
	
	public PostPaidMbb() {
		
		this.paymentType = Product.POSTPAID_PAYMENTTYPE;
		this.serviceType = Product.MBB_SERVICETYPE;		
	}
	
}
