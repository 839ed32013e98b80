/*
 * Stand-in for the TARMAN tariff manager's rule exception (outside code, served on the ATOM server):
 * a service may not be activated or deactivated on the line's tariff.
 */
package com.sysabex.serman.tarman.exception;

public class RuleViolationException extends Exception {

	private static final long serialVersionUID = 1L;

	public RuleViolationException(String message) {
		super(message);
	}
}
