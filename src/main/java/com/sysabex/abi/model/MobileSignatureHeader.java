package com.sysabex.abi.model;

import java.io.Serializable;

public class MobileSignatureHeader implements Serializable {

	private static final long serialVersionUID = 1L;
}
