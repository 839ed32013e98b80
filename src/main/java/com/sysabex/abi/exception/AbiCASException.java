package com.sysabex.abi.exception;

/**
 * CAS hatalari icin hazirlanmis exception. Kök nedene erisebilmek icin baglantinin devamliligini
 * korur.
 */
public class AbiCASException extends AbiException {
	
	/**
	 * Deserializing an instance written with a different value of this constant fails with
	 * InvalidClassException.
	 */
	static final long serialVersionUID = 162123689033725504L;
	
	public AbiCASException() {
		super();
	}
	
	/**
	 * @param message
	 */
	public AbiCASException(String message) {
		super(message);
	}
	
	/**
	 * @param message
	 * @param source
	 */
	public AbiCASException(String message, Throwable source) {
		super(message,source);
	}
	
}
