/*
 * Stand-in for the Toska CRM client library's model class OperationResult (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.util;

public class OperationResult implements java.io.Serializable {

	private int resultCode;
	private String resultDescription;
	private String resultStringCode;

	public OperationResult() {
	}

	public OperationResult(int arg0, String arg1) {
		this.resultCode = arg0;
		this.resultDescription = arg1;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultDescription() {
		return resultDescription;
	}

	public void setResultDescription(String resultDescription) {
		this.resultDescription = resultDescription;
	}

	public String getResultStringCode() {
		return resultStringCode;
	}

	public void setResultStringCode(String resultStringCode) {
		this.resultStringCode = resultStringCode;
	}
}
