package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class PortOutStatus implements Serializable {

	private static final long serialVersionUID = 1L;
}
