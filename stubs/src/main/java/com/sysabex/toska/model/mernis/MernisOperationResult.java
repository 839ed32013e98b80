/*
 * Stand-in for the Toska CRM client library's model class MernisOperationResult (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.mernis;

public class MernisOperationResult implements java.io.Serializable {

	private int resultCode;
	private Object returnedObject;

	public int getResultCode() {
		return resultCode;
	}

	public Object getReturnedObject() {
		return returnedObject;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setReturnedObject(Identity returnedObject) {
		this.returnedObject = returnedObject;
	}
}
