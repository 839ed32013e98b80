package com.sysabex.abi.model;

import java.io.Serializable;

public class OfferProvisioningCallBackServiceInput implements Serializable {

	private static final long serialVersionUID = 1L;
}
