/*
 * Serializable bean describing one status. It holds an id, descriptions and an error code,
 * together with ids for success, failure and exception outcomes, kept separately at flow level and
 * at process level. Further fields hold values named for switching, stopping the main flow, order
 * basing and port messages. Apart from toString the class has no logic, and nothing here checks
 * how the id fields relate to one another.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class Status  implements Serializable {

	private static final long serialVersionUID = -6410082214140879433L;
	/**
	 * Each id field is an Integer wrapper and may be null. Only orderBased is a primitive, and it
	 * starts as false.
	 */
	private Integer id;
	private Integer flowSuccessId;
	private Integer flowFailedId;
	private String errorCode;
	private String errorDescription;
	private String userDescription;
	private Integer processSuccessId;
	private Integer processFailedId;
	private Integer processId;
	private String processDescription;
	private String exceptionDescription;
	private String description;
	private Integer flowExceptionFailedId;
	private Integer processExceptionFailedId;
	private Integer switchProcessBase;
	private Integer mainFlowStopper;
	private boolean orderBased;
	private Integer exceptionId;
	private String portMessageDescription;
	private Integer portAcknowledgeId;


	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getProcessId() {
		return processId;
	}

	public void setProcessId(Integer processId) {
		this.processId = processId;
	}

	public Integer getFlowFailedId() {
		return flowFailedId;
	}

	public void setFlowFailedId(Integer flowFailedId) {
		this.flowFailedId = flowFailedId;
	}

	public Integer getFlowSuccessId() {
		return flowSuccessId;
	}

	public void setFlowSuccessId(Integer flowSuccessId) {
		this.flowSuccessId = flowSuccessId;
	}

	public String getUserDescription() {
		return userDescription;
	}

	public void setUserDescription(String userDescription) {
		this.userDescription = userDescription;
	}

	public Integer getProcessFailedId() {
		return processFailedId;
	}

	public void setProcessFailedId(Integer processFailedId) {
		this.processFailedId = processFailedId;
	}

	public Integer getProcessSuccessId() {
		return processSuccessId;
	}

	public void setProcessSuccessId(Integer processSuccessId) {
		this.processSuccessId = processSuccessId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getExceptionDescription() {
		return exceptionDescription;
	}

	public void setExceptionDescription(String exceptionDescription) {
		this.exceptionDescription = exceptionDescription;
	}

	public String getProcessDescription() {
		return processDescription;
	}

	public void setProcessDescription(String processDescription) {
		this.processDescription = processDescription;
	}


	/**
	 * Builds a one-line summary of the id, the description, the process id and description, the
	 * process and flow success and failure ids, and errorCode. The exception, switch, stopper,
	 * order and port fields are left out. String concatenation prints unset fields as null; for
	 * example, id 7 with description "Done" and nothing else set gives "7-> Description: Done,
	 * processId: null, ..." and so on. It overrides Object.toString without the annotation.
	 */
	public String toString() {
		return this.getId() + "-> Description: " + this.getDescription() + ", processId: " + processId + ", processDesc: "
				+ processDescription + ", processSuccessId: " + processSuccessId + ", processFailedId: " + processFailedId
				+ ", flowSuccessId: " + flowSuccessId + ", flowFailedId: " + flowFailedId + ", errorCode: " + errorCode;
	}

	public Integer getFlowExceptionFailedId() {
		return flowExceptionFailedId;
	}

	public void setFlowExceptionFailedId(Integer flowExceptionFailedId) {
		this.flowExceptionFailedId = flowExceptionFailedId;
	}

	public Integer getProcessExceptionFailedId() {
		return processExceptionFailedId;
	}

	public void setProcessExceptionFailedId(Integer processExceptionFailedId) {
		this.processExceptionFailedId = processExceptionFailedId;
	}

	public Integer getSwitchProcessBase() {
		return switchProcessBase;
	}

	public void setSwitchProcessBase(Integer switchProcessBase) {
		this.switchProcessBase = switchProcessBase;
	}

	public Integer getMainFlowStopper() {
		return mainFlowStopper;
	}

	public void setMainFlowStopper(Integer mainFlowStopper) {
		this.mainFlowStopper = mainFlowStopper;
	}

	/**
	 * Uses the get prefix rather than is, which JavaBeans naming also accepts for a boolean, so
	 * the property still reads as orderBased.
	 */
	public boolean getOrderBased() {
		return orderBased;
	}

	public void setOrderBased(boolean orderBased) {
		this.orderBased = orderBased;
	}

	public Integer getExceptionId() {
		return exceptionId;
	}

	public void setExceptionId(Integer exceptionId) {
		this.exceptionId = exceptionId;
	}

	public String getPortMessageDescription() {
		return portMessageDescription;
	}

	public void setPortMessageDescription(String portMessageDescription) {
		this.portMessageDescription = portMessageDescription;
	}

	public Integer getPortAcknowledgeId() {
		return portAcknowledgeId;
	}

	public void setPortAcknowledgeId(Integer portAcknowledgeId) {
		this.portAcknowledgeId = portAcknowledgeId;
	}
}
