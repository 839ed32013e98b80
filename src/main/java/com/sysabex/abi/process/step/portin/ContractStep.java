/*
 * An empty class whose only member is a no-argument constructor.
 */
package com.sysabex.abi.process.step.portin;

public class ContractStep {

	public ContractStep() {
	}
}
