/*
 * Constructors set only the message, the cause and the numeric id. Every other field of the error
 * definition starts at its default (null, or 0 for the ints) and is filled by setters afterwards.
 * asAbiException lets callers treat any caught exception as this type. clone gives a shallow copy,
 * which shares the same list and strings.
 */
package com.sysabex.abi.exception;

import java.util.List;

/**
 * The application's checked exception. It carries the error definition the workflow matches it to:
 * id, error code, error type and GUI text, with the order and GSM number it concerns.
 */
public class AbiException extends Exception implements Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Left at 0 by every constructor that takes no id.
	 */
	private int id;

	private String errorCode;

	private String guiDescription;

	private int errorType;

	private Long orderId;

	private String msisdn;

	/**
	 * A raw List, so the compiler does not check the type of its elements.
	 */
	private List abiExceptionArray;

	private String textOperation;

	private String action;

	private int tryCount;

	public AbiException() {
		super();
	}

	public AbiException(int id) {
		super();
		this.id = id;
	}

	public AbiException(String message) {
		super(message);
	}

	public AbiException(Throwable cause) {
		super(cause);
	}

	public AbiException(String message, Throwable cause) {
		super(message, cause);
	}

	public AbiException(int id, String message) {
		super(message);
		this.id = id;
	}

	public AbiException(int id, Throwable cause) {
		super(cause);
		this.id = id;
	}

	/**
	 * Returns the exception itself when it is an AbiException, else wraps it.
	 */
	public static AbiException asAbiException(Exception e) {
		if (e instanceof AbiException) {
			return (AbiException) e;
		}
		// The wrapper keeps e as its cause and takes e's message, which may be null. Unlike the
		// web-service support's helper, it leaves guiDescription unset.
		return new AbiException(e.getMessage(), e);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getGuiDescription() {
		return guiDescription;
	}

	public void setGuiDescription(String guiDescription) {
		this.guiDescription = guiDescription;
	}

	public int getErrorType() {
		return errorType;
	}

	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setAbiExceptionArray(List abiExceptionArray) {
		this.abiExceptionArray = abiExceptionArray;
	}

	public String getTextOperation() {
		return textOperation;
	}

	public void setTextOperation(String textOperation) {
		this.textOperation = textOperation;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setTryCount(int tryCount) {
		this.tryCount = tryCount;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// This cannot happen, since the class implements Cloneable; rethrowing it unchecked
			// keeps clone free of a throws clause.
			throw new IllegalStateException(e);
		}
	}
}
