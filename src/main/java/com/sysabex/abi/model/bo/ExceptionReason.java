/*
 * Flat holder that places exception, reason, reason-publish and relation data side by side in one
 * object: Long ids and status codes, their text descriptions, publish system and type, a publish
 * value, type, operation, action and user descriptions, and a retry count. Each accessor reads or
 * writes one field with no checks, and no field is derived from another. A caller filling it must
 * therefore set each id and its matching description itself.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

public class ExceptionReason implements Serializable {

	/**
	 * Changing this value makes Java reject previously serialized instances with
	 * InvalidClassException, so keep it when editing fields.
	 */
	private static final long serialVersionUID = -1L;
	
	/**
	 * exceptionReasonRelId, reasonRelationId and exceptionId are three separate Longs; none is
	 * computed from another.
	 */
	private Long exceptionReasonRelId;

	private Long reasonRelationId;

	private Long exceptionId;

	private Long reasonPublishId;

	/**
	 * Status codes here are Longs with any matching text held apart, as with reasonPublishStatus
	 * and reasonPublishStatusDesc or exceptionStatus and exceptionStatusDesc. Setting a code
	 * leaves its text unchanged, so a pair can disagree unless both are set.
	 */
	private Long exceptionReasonRelStatus;

	private Long reasonId;

	private String reasonDesc;

	/**
	 * Id and text pair, like publishTypeId with publishTypeDesc and typeId with typedesc; the
	 * class keeps no lookup between them.
	 */
	private Long publishSytemId;

	private String publishSytemDesc;

	private Long publishTypeId;

	private String publishTypeDesc;

	private Long reasonTypeId;

	/**
	 * A Long that stays null until set; nothing here restricts its range.
	 */
	private Long publishValue;

	private Long reasonPublishStatus;

	private String reasonPublishStatusDesc;

	private String code;

	private Long typeId;

	private String typedesc;

	private String operationDesc;

	/**
	 * userDescription, actionDesc and operationDesc are free text held as given, with no length or
	 * content check here.
	 */
	private String userDescription;

	private String actionDesc;

	private Long exceptionStatus;

	private String exceptionStatusDesc;

	/**
	 * Nothing here increments it, so a caller must read, add and set the whole value, and must
	 * handle null before adding, since unboxing null throws NullPointerException.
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

	/**
	 * @return the exceptionId
	 */
	public Long getExceptionId() {
		return exceptionId;
	}

	/**
	 * @param exceptionId the exceptionId to set
	 */
	public void setExceptionId(Long exceptionId) {
		this.exceptionId = exceptionId;
	}

	/**
	 * @return the exceptionStatus
	 */
	public Long getExceptionStatus() {
		return exceptionStatus;
	}

	/**
	 * @param exceptionStatus the exceptionStatus to set
	 */
	public void setExceptionStatus(Long exceptionStatus) {
		this.exceptionStatus = exceptionStatus;
	}

	/**
	 * @return the exceptionStatusDesc
	 */
	public String getExceptionStatusDesc() {
		return exceptionStatusDesc;
	}

	/**
	 * @param exceptionStatusDesc the exceptionStatusDesc to set
	 */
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

	/**
	 * Returns the boxed status as stored, so callers that unbox it must handle null.
	 */
	public Long getExceptionReasonRelStatus() {
		return exceptionReasonRelStatus;
	}

	public void setExceptionReasonRelStatus(Long exceptionReasonRelStatus) {
		this.exceptionReasonRelStatus = exceptionReasonRelStatus;
	}

	
}
