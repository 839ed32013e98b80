/*
 * Stand-in for the Toska CRM client library's model class CttResult (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.core;

public class CttResult implements java.io.Serializable {

	private Integer resultCode;
	private String resultDesc;
	private Long touchId;

	public Integer getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public Long getTouchId() {
		return touchId;
	}

	public void setResultCode(Integer resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	public void setTouchId(Long touchId) {
		this.touchId = touchId;
	}
}
