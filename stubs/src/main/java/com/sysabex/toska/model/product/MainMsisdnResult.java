/*
 * Stand-in for the Toska CRM client library's model class MainMsisdnResult (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.product;

public class MainMsisdnResult implements java.io.Serializable {

	private int resultCode;
	private String resultDesc;

	public int getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}
}
