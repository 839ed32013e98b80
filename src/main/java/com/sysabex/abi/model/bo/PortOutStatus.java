package com.sysabex.abi.model.bo;

import java.io.Serializable;

/**
 * One number's port-out status as the clearing house or back office reports it: the flow status
 * and step the line reaches, with the error if it failed. checkWaitingOtherOperations fills
 * waitingOperations with the other orders pending on the number.
 */
public class PortOutStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	private String msisdn;
	private Integer flowStatusId;
	private Integer processId;
	private String errorCode;
	private String description;
	private String waitingOperations;

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public Integer getFlowStatusId() {
		return flowStatusId;
	}

	public void setFlowStatusId(Integer flowStatusId) {
		this.flowStatusId = flowStatusId;
	}

	public Integer getProcessId() {
		return processId;
	}

	public void setProcessId(Integer processId) {
		this.processId = processId;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getWaitingOperations() {
		return waitingOperations;
	}

	public void setWaitingOperations(String waitingOperations) {
		this.waitingOperations = waitingOperations;
	}
}
