package com.sysabex.abi.utils;

/**
 * This class bean acts as a result holder for
 * mobile signature subscription operations.
 */
public class MobilImzaSubscriptionResult {

	private static final long serialVersionUID = -4926913360258134141L;

	/**
	 * resultCode starts at 0, equal to SUCCESS_CODE, so an object whose code was never set reads
	 * as a success.
	 */
	public final static int  SUCCESS_CODE = 0;
	public final static String  SUCCESS_DESC = "Success";

	/**
	 * Holder for operation result code.
	 */
	private int resultCode;

	/**
	 * Holder for operation result description.
	 */
	private String resultDescription;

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

	/**
	 * Holder for the pop code.
	 */
	private String popCode=null;
	
	public String getPopCode() {
		return popCode;
	}

	public void setPopCode(String popCode) {
		this.popCode = popCode;
	}

	/**
	 * 
	 * @see Object#toString()
	 * 
	 */
	@Override
	public String toString() {
		// Unset fields print as "null", for example "ResultCode: 0 ResultDescription: null
		// PopCode: null".
		StringBuffer buffer = new StringBuffer();
		buffer.append("ResultCode: ");
		buffer.append(getResultCode());
		buffer.append(" ResultDescription: ");
		buffer.append(getResultDescription());
		buffer.append(" PopCode: ");
		buffer.append(getPopCode());

		return buffer.toString();
	}

}
