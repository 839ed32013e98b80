/*
 * Bundles an array of GenericResponseLine entries with an overall success flag and reserved
 * strings. operationSuccess is a primitive boolean, so a new instance reads as unsuccessful until
 * it is set true; the arrays stay null until set.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class GenericResponse implements Serializable {
	private static final long serialVersionUID = 123L;
	private GenericResponseLine[] responses;
	private boolean operationSuccess;
	private String[] reservedFields;

	public GenericResponseLine[] getResponses() {
		return responses;
	}

	public void setResponses(GenericResponseLine[] responses) {
		this.responses = responses;
	}

	public boolean isOperationSuccess() {
		return operationSuccess;
	}

	public void setOperationSuccess(boolean operationSuccess) {
		this.operationSuccess = operationSuccess;
	}

	public String[] getReservedFields() {
		return reservedFields;
	}

	public void setReservedFields(String[] reservedFields) {
		this.reservedFields = reservedFields;
	}
}
