/*
 * Stand-in for the back office's dual-update checker flow (outside code): a plain data bean of its SOAP messages.
 */
package com.oracle.xmlns.BO_EXT_DUAL_UPDATE_CHECKER_PROCESS;

public class BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessUpdate implements java.io.Serializable {

	private String sequence_Id;

	public BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessUpdate() {
	}

	public void setSequence_Id(String sequence_Id) {
		this.sequence_Id = sequence_Id;
	}

}
