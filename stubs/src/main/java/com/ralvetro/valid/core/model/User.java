/*
 * Stand-in for the VALID (CPCM) rule engine's calling user (outside code, served on the VALID server):
 * the operation the caller runs the rule for.
 */
package com.ralvetro.valid.core.model;

import java.io.Serializable;

public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private int operationId;

	public void setOperationId(int operationId) {
		this.operationId = operationId;
	}
}
