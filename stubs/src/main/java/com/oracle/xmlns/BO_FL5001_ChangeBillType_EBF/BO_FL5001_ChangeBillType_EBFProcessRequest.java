/*
 * Stand-in for the back office's change-bill-type flow (outside code): a plain data bean of its SOAP messages.
 */
package com.oracle.xmlns.BO_FL5001_ChangeBillType_EBF;

public class BO_FL5001_ChangeBillType_EBFProcessRequest implements java.io.Serializable {

	private BO_FL5001_ChangeBillType_EBFProcessRequestHeader header;
	private String flowType;
	private String msisdn;
	private String options;
	private int billType;
	private String email;
	private String customerId;
	private int processId;
	private String dealerId;
	private String subDealerId;

	public BO_FL5001_ChangeBillType_EBFProcessRequest() {
	}

	public BO_FL5001_ChangeBillType_EBFProcessRequest(BO_FL5001_ChangeBillType_EBFProcessRequestHeader header, String flowType, String msisdn, String options, int billType, String email, String customerId, int processId, String dealerId, String subDealerId) {
		this.header = header;
		this.flowType = flowType;
		this.msisdn = msisdn;
		this.options = options;
		this.billType = billType;
		this.email = email;
		this.customerId = customerId;
		this.processId = processId;
		this.dealerId = dealerId;
		this.subDealerId = subDealerId;
	}

	public BO_FL5001_ChangeBillType_EBFProcessRequestHeader getHeader() {
		return header;
	}

	public void setHeader(BO_FL5001_ChangeBillType_EBFProcessRequestHeader header) {
		this.header = header;
	}

	public String getFlowType() {
		return flowType;
	}

	public void setFlowType(String flowType) {
		this.flowType = flowType;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public int getBillType() {
		return billType;
	}

	public void setBillType(int billType) {
		this.billType = billType;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public int getProcessId() {
		return processId;
	}

	public void setProcessId(int processId) {
		this.processId = processId;
	}

	public String getDealerId() {
		return dealerId;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public String getSubDealerId() {
		return subDealerId;
	}

	public void setSubDealerId(String subDealerId) {
		this.subDealerId = subDealerId;
	}

}
