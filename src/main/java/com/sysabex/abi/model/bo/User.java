package com.sysabex.abi.model.bo;

import java.io.Serializable;

/**
 * The back-office user an outside system reports a change for.
 */
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
