package com.sysabex.abi.model.bo;

/**
 * Special type of Option for operators
 * 
 */
public class Operator extends Option {

	private static final long serialVersionUID = 2449276666481612287L;

	/**
	 * Declaring the two-argument constructor removes the implicit default one, so this no-argument
	 * one keeps bean-style creation possible.
	 */
	public Operator() {

	}

	public Operator(Integer id, String description) {
		super(id, description);
	}

}
