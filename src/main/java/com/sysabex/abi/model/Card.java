/*
 * Serializable holder of a single String id, which stays null until setId is called.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class Card implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
