/*
 * Stand-in for the BenAradimCell WriteBATransaction output (outside SOAP data class).
 */
package com.sysabex.benaradimcell.benaradimcell;

public class WriteBATransactionOutput {
	private String returnCode;
	private String returnDesc;

	public String getReturnCode() { return returnCode; }
	public void setReturnCode(String returnCode) { this.returnCode = returnCode; }
	public String getReturnDesc() { return returnDesc; }
	public void setReturnDesc(String returnDesc) { this.returnDesc = returnDesc; }
}
