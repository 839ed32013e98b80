/*
 * Adds a single role string to what AbstractGenericModel provides, and is marked Serializable with
 * a fixed version id.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class UsersRole extends AbstractGenericModel implements Serializable {

	private static final long serialVersionUID = -1L;
	private String usersRole;

	public String getUsersRole() {
		return usersRole;
	}

	public void setUsersRole(String usersRole) {
		this.usersRole = usersRole;
	}

}
