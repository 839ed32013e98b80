package com.sysabex.abi.utils;

/**
 * Thrown by ServiceLocator when a JNDI name cannot be looked up or created.
 */
public class ServiceLocatorException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServiceLocatorException(String message, Throwable cause) {
		super(message, cause);
	}
}
