/*
 * A Product that its constructor presets to the prepaid payment type and the MBB service type.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class PrePaidMbb extends Product implements Serializable {


	//Serial Version UID
	private static final long serialVersionUID = 2840890182423352530L;
	
	public PrePaidMbb() {
		
		this.paymentType = Product.PREPAID_PAYMENTTYPE;
		this.serviceType = Product.MBB_SERVICETYPE;		
	}
	
}
