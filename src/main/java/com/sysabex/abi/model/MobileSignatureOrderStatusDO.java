/*
 * An operation result that also carries a flow status reference, a process id and a
 * missing-documents string. Its toString extends the parent's text with those three values.
 */
package com.sysabex.abi.model;

public class MobileSignatureOrderStatusDO extends OperationResult {
	
	private static final long serialVersionUID = 693691501761123653L;
	/**
	 * The ints default to 0 and missingDocuments to the empty string, so a fresh result prints
	 * "missingDocuments=" rather than "null".
	 */
	private int flowStatusRef = 0;
	private int processId = 0;
	private String missingDocuments = "";
	
	public int getFlowStatusRef() {
		return flowStatusRef;
	}
	
	public void setFlowStatusRef(int flowStatusRef) {
		this.flowStatusRef = flowStatusRef;
	}
	
	public int getProcessId() {
		return processId;
	}
	
	public void setProcessId(int processId) {
		this.processId = processId;
	}
	
	public String getMissingDocuments() {
		return missingDocuments;
	}
	
	public void setMissingDocuments(String missingDocuments) {
		this.missingDocuments = missingDocuments;
	}
	
	public String toString() {
		// Starts from the parent's toString and appends to it, e.g. "<parent text>,
		// flowStatusRef=3, processId=7, missingDocuments=".
		StringBuffer strValue = new StringBuffer(super.toString());
		
		strValue.append(", flowStatusRef=").append(this.flowStatusRef)
			.append(", processId=").append(this.processId)
			.append(", missingDocuments=").append(this.missingDocuments);
		
		return strValue.toString();
	}

}
