/*
 * Empty serializable bean into which ValidatePortStub deserialises the validateConvergence answer.
 */
package com.sysabex.abi.process.step.basicconvergence;

import java.io.Serializable;

public class BasicConvergenceResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}
