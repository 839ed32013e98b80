/*
 * Stand-in for the BFM message bean's payload (outside code, the Toska library's JMS message type):
 * names the class a queued call is for.
 */
package com.sysabex.bfm.message;

import java.io.Serializable;

public class ToskaMethodObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String className;

	public void setClassName(String className) {
		this.className = className;
	}
}
