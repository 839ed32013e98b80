/*
 * Stand-in for the back office's dual-update checker flow (outside code): a plain data bean of its SOAP messages.
 */
package com.oracle.xmlns.BO_EXT_DUAL_UPDATE_CHECKER_PROCESS;

public class BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessRequest implements java.io.Serializable {

	private String flow_Name;
	private String parent_Id;
	private String sequence_Id;
	private String system_Id;
	private String unique_Id;

	public BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessRequest() {
	}

	public void setFlow_Name(String flow_Name) {
		this.flow_Name = flow_Name;
	}

	public void setParent_Id(String parent_Id) {
		this.parent_Id = parent_Id;
	}

	public void setSequence_Id(String sequence_Id) {
		this.sequence_Id = sequence_Id;
	}

	public void setSystem_Id(String system_Id) {
		this.system_Id = system_Id;
	}

	public void setUnique_Id(String unique_Id) {
		this.unique_Id = unique_Id;
	}

}
