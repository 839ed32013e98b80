/*
 * Serializable record of one status entry: an id, error and description texts, and success,
 * failure and exception ids for a process and for a flow, plus switch, stopper, order and port
 * values. It only stores values and renders a summary through toString. It does not act on any of
 * the ids itself.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class Status implements Serializable{
	
	private static final long serialVersionUID = -6410082214140879433L;
	private Integer id;
	private Integer flowSuccessId;
	private Integer flowFailedId;
	/**
	 * errorCode is text, so codes containing letters or leading zeros are kept unchanged.
	 */
	private String errorCode;	
	private String errorDescription;
	private String userDescription;
	private Integer processSuccessId;	
	private Integer processFailedId;
	private Integer processId;
	private String processDescription;
	private String exceptionDescription;
	private String description;
    /**
     * The exception-path ids sit beside the success and failure ids above, and each is an
     * independent nullable Integer.
     */
    private Integer flowExceptionFailedId;
    private Integer processExceptionFailedId;
    private Integer switchProcessBase;
    private Integer mainFlowStopper;
    /**
     * orderBased is a primitive boolean, so it reads false until set. Its getter is named
     * getOrderBased rather than isOrderBased.
     */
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
		return id;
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
	 * Builds a one-line summary from the id, description, process id and description, process
	 * success and failure ids, flow success and failure ids, and error code; the other fields are
	 * left out. Null values print as "null", so an entry with id 5 and nothing else set gives "5->
	 * Description: null, processId: null, ..., errorCode: null".
	 */
	@Override
	public String toString(){
		// Id and description are read through their getters and the rest straight from fields. A
		// subclass overriding those getters would therefore change only the first two parts of the
		// text.
		return getId() + "-> Description: " + getDescription() +
		", processId: " + processId +
		", processDesc: " + processDescription +
		", processSuccessId: " + processSuccessId +
		", processFailedId: " + processFailedId +
		", flowSuccessId: " + flowSuccessId +
	    ", flowFailedId: " + flowFailedId +
	    ", errorCode: " + errorCode;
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
