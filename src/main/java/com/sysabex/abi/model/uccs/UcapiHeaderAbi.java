/*
 * Serializable carrier of header data for an action request: who acts (user, office, agent,
 * sub-agent, channel), which action and element type, its priority, reason and validity,
 * transaction, application and routing ids, retry data, a log timestamp and flags. It has no
 * logic. Each accessor reads or writes one field directly, so values are kept exactly as passed,
 * null included. The retry flag and the retry internal transaction id each have two accessor pairs
 * over one shared field, so a write through either naming style is seen by both getters.
 */
package com.sysabex.abi.model.uccs;

import java.io.Serializable;
import java.util.Calendar;

public class UcapiHeaderAbi implements Serializable {

	/**
	 * A fixed serial id keeps instances serialized earlier readable after recompiling, as long as
	 * field changes stay compatible; changing it makes older serialized forms fail to load.
	 */
	private static final long serialVersionUID = 5062190033353574026L;

	/**
	 * Every field starts unset (null), so readers must treat null as "not supplied" rather than as
	 * an empty value.
	 */
	private String actionName = null;
	private String actionElementType = null;
	private String userId = null;
	/**
	 * Held as plain text; nothing here parses or checks its format.
	 */
	private String actionValidFrom = null;
	private String actionPriority = null;
	private String actionReason = null;
	private String transactionId = null;
	private String applicationId = null;
	private String applicationNodeId = null;
	private String processRoutingSourceId = null;
	private String processRoutingDestinationId = null;
	private String retry_flag = null;
	private String retry_internal_transaction_id = null;
	private Calendar actionLogDateTime = null;
	/**
	 * Has no initializer, but as an object field it is null by default like the others.
	 */
	private String msisdn;
	/**
	 * Boxed Boolean gives three states (null for not set, true, false); unboxing a null flag into
	 * a boolean throws NullPointerException.
	 */
	private Boolean transactionCheckFlag = null;
	private Boolean simulationFlag = null;
	private String channel = null;
	private String officeId = null;
	private String agentId = null;
	private String subAgentId = null;

	public String getActionPriority() {
		return actionPriority;
	}

	public void setActionPriority(String actionPriority) {
		this.actionPriority = actionPriority;
	}

	public String getActionElementType() {
		return actionElementType;
	}

	public void setActionElementType(String actionElementType) {
		this.actionElementType = actionElementType;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getActionReason() {
		return actionReason;
	}

	public void setActionReason(String actionReason) {
		this.actionReason = actionReason;
	}

	public String getActionValidFrom() {
		return actionValidFrom;
	}

	public void setActionValidFrom(String actionValidFrom) {
		this.actionValidFrom = actionValidFrom;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public String getApplicationNodeId() {
		return applicationNodeId;
	}

	public void setApplicationNodeId(String applicationNodeId) {
		this.applicationNodeId = applicationNodeId;
	}

	public String getProcessRoutingDestinationId() {
		return processRoutingDestinationId;
	}

	public void setProcessRoutingDestinationId(
			String processRoutingDestinationId) {
		this.processRoutingDestinationId = processRoutingDestinationId;
	}

	public String getProcessRoutingSourceId() {
		return processRoutingSourceId;
	}

	public void setProcessRoutingSourceId(String processRoutingSourceId) {
		this.processRoutingSourceId = processRoutingSourceId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * Reads the same field as getRetry_flag, so the two getters always agree.
	 */
	public String getRetryFlag() {
		return retry_flag;
	}

	public void setRetryFlag(String retryFlag) {
		this.retry_flag = retryFlag;
	}

	public String getRetryInternalTransactionId() {
		return retry_internal_transaction_id;
	}

	/**
	 * Writes the field also used by setRetry_internal_transaction_id; the last call through either
	 * setter wins.
	 */
	public void setRetryInternalTransactionId(String retryInternaltransactionId) {
		this.retry_internal_transaction_id = retryInternaltransactionId;
	}

	public Calendar getActionLogDateTime() {
		return actionLogDateTime;
	}

	/**
	 * Stores the caller's Calendar reference as is, so later changes the caller makes to that
	 * Calendar show through this header.
	 */
	public void setActionLogDateTime(Calendar actionLogDateTime) {
		this.actionLogDateTime = actionLogDateTime;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getOfficeId() {
		return officeId;
	}

	public void setOfficeId(String officeId) {
		this.officeId = officeId;
	}

	/**
	 * Underscore-named alias of getRetryFlag over the same field.
	 */
	public String getRetry_flag() {
		return retry_flag;
	}

	public void setRetry_flag(String retry_flag) {
		this.retry_flag = retry_flag;
	}

	public String getRetry_internal_transaction_id() {
		return retry_internal_transaction_id;
	}

	/**
	 * Underscore-named alias of setRetryInternalTransactionId; both replace the value seen by both
	 * getters.
	 */
	public void setRetry_internal_transaction_id(
			String retry_internal_transaction_id) {
		this.retry_internal_transaction_id = retry_internal_transaction_id;
	}

	public Boolean getSimulationFlag() {
		return simulationFlag;
	}

	public void setSimulationFlag(Boolean simulationFlag) {
		this.simulationFlag = simulationFlag;
	}

	public String getSubAgentId() {
		return subAgentId;
	}

	public void setSubAgentId(String subAgentId) {
		this.subAgentId = subAgentId;
	}

	public Boolean getTransactionCheckFlag() {
		return transactionCheckFlag;
	}

	public void setTransactionCheckFlag(Boolean transactionCheckFlag) {
		this.transactionCheckFlag = transactionCheckFlag;
	}

}
