package com.sysabex.abi.model;

import java.io.Serializable;

public class TimeSlot implements Serializable {

	private static final long serialVersionUID = 1L;
}
