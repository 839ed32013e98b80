/*
 * Flattens one link between an exception and a reason into a serializable bean, along with the
 * reason's publish settings, type, operation, action, status and retry data. Most ids or codes sit
 * beside a matching description field, so one object can be displayed without further lookups. The
 * accessors copy nothing and check nothing. Several status values live side by side: the link
 * status, the publish status and the exception status.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class ExceptionReason implements Serializable {
	/**
	 * Even a fixed value of -1 serves as the stream version; changing it makes earlier serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = -1L;
	/**
	 * Every numeric field here is a Long wrapper, so any of them may be null if never set, and
	 * unboxing a null throws NullPointerException.
	 */
	private Long exceptionReasonRelId;
	private Long reasonRelationId;
	private Long exceptionId;
	private Long reasonPublishId;
	private Long exceptionReasonRelStatus;
	private Long reasonId;
	private String reasonDesc;
	/**
	 * These accessors spell "Sytem", so the bean properties derived from them are publishSytemId
	 * and publishSytemDesc, and any mapping by property name must use that spelling.
	 */
	private Long publishSytemId;
	private String publishSytemDesc;
	private Long publishTypeId;
	private String publishTypeDesc;
	private Long reasonTypeId;
	private Long publishValue;
	private Long reasonPublishStatus;
	private String reasonPublishStatusDesc;
	private String code;
	private Long typeId;
	/**
	 * The lower-case d carries into the bean property, which getTypedesc exposes as typedesc, not
	 * typeDesc.
	 */
	private String typedesc;
	private String operationDesc;
	private String userDescription;
	private String actionDesc;
	private Long exceptionStatus;
	private String exceptionStatusDesc;
	/**
	 * retryCount is only stored and returned; nothing here increments it or bounds it.
	 */
	private Long retryCount;
	public String getActionDesc() {
		return actionDesc;
	}
	public void setActionDesc(String actionDesc) {
		this.actionDesc = actionDesc;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public Long getExceptionId() {
		return exceptionId;
	}
	public void setExceptionId(Long exceptionId) {
		this.exceptionId = exceptionId;
	}
	public Long getExceptionStatus() {
		return exceptionStatus;
	}
	public void setExceptionStatus(Long exceptionStatus) {
		this.exceptionStatus = exceptionStatus;
	}
	public String getExceptionStatusDesc() {
		return exceptionStatusDesc;
	}
	public void setExceptionStatusDesc(String exceptionStatusDesc) {
		this.exceptionStatusDesc = exceptionStatusDesc;
	}
	public String getOperationDesc() {
		return operationDesc;
	}
	public void setOperationDesc(String operationDesc) {
		this.operationDesc = operationDesc;
	}
	public String getPublishSytemDesc() {
		return publishSytemDesc;
	}
	public void setPublishSytemDesc(String publishSytemDesc) {
		this.publishSytemDesc = publishSytemDesc;
	}
	public Long getPublishSytemId() {
		return publishSytemId;
	}
	public void setPublishSytemId(Long publishSytemId) {
		this.publishSytemId = publishSytemId;
	}
	public String getPublishTypeDesc() {
		return publishTypeDesc;
	}
	public void setPublishTypeDesc(String publishTypeDesc) {
		this.publishTypeDesc = publishTypeDesc;
	}
	public Long getPublishTypeId() {
		return publishTypeId;
	}
	public void setPublishTypeId(Long publishTypeId) {
		this.publishTypeId = publishTypeId;
	}
	public Long getPublishValue() {
		return publishValue;
	}
	public void setPublishValue(Long publishValue) {
		this.publishValue = publishValue;
	}
	
	public String getReasonDesc() {
		return reasonDesc;
	}
	public void setReasonDesc(String reasonDesc) {
		this.reasonDesc = reasonDesc;
	}
	public Long getReasonId() {
		return reasonId;
	}
	public void setReasonId(Long reasonId) {
		this.reasonId = reasonId;
	}
	public Long getReasonPublishId() {
		return reasonPublishId;
	}
	public void setReasonPublishId(Long reasonPublishId) {
		this.reasonPublishId = reasonPublishId;
	}
	/**
	 * Each status code has a separate description field; setting one does not update the other, so
	 * both must be set together to stay consistent.
	 */
	public Long getReasonPublishStatus() {
		return reasonPublishStatus;
	}
	public void setReasonPublishStatus(Long reasonPublishStatus) {
		this.reasonPublishStatus = reasonPublishStatus;
	}
	public String getReasonPublishStatusDesc() {
		return reasonPublishStatusDesc;
	}
	public void setReasonPublishStatusDesc(String reasonPublishStatusDesc) {
		this.reasonPublishStatusDesc = reasonPublishStatusDesc;
	}
	public Long getReasonRelationId() {
		return reasonRelationId;
	}
	public void setReasonRelationId(Long reasonRelationId) {
		this.reasonRelationId = reasonRelationId;
	}
	public Long getReasonTypeId() {
		return reasonTypeId;
	}
	public void setReasonTypeId(Long reasonTypeId) {
		this.reasonTypeId = reasonTypeId;
	}
	public Long getRetryCount() {
		return retryCount;
	}
	public void setRetryCount(Long retryCount) {
		this.retryCount = retryCount;
	}
	public String getTypedesc() {
		return typedesc;
	}
	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}
	public Long getTypeId() {
		return typeId;
	}
	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}
	public String getUserDescription() {
		return userDescription;
	}
	public void setUserDescription(String userDescription) {
		this.userDescription = userDescription;
	}
	public Long getExceptionReasonRelId() {
		return exceptionReasonRelId;
	}
	public void setExceptionReasonRelId(Long exceptionReasonRelId) {
		this.exceptionReasonRelId = exceptionReasonRelId;
	}
	public Long getExceptionReasonRelStatus() {
		return exceptionReasonRelStatus;
	}
	public void setExceptionReasonRelStatus(Long exceptionReasonRelStatus) {
		this.exceptionReasonRelStatus = exceptionReasonRelStatus;
	}
	

}
