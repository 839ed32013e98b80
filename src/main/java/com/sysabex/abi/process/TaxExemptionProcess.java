package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.taxexempt.TaxExemptExecutionStep;

import java.util.HashMap;

/**
 * It is a facade class for all steps of Tax Exemption order
 * 
 */
public class TaxExemptionProcess extends AbstractProcess {

	public static final int ORDER_TYPE_ID = 90;

	/**
	 * keeps design elements
	 */
	public static final int VALIDATION = 265;
	public static final int EXECUTION = 267;

	/**
	 * Constructor
	 * 
	 * @param abiErrorMap
	 * @throws AbiException
	 */
	public TaxExemptionProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	/**
	 * Returns next step to execute after step which having 'id' is executed
	 * successful
	 */
	@Override
	protected AbstractStep getNextStep(Integer id) {
		// A null id throws NullPointerException when unboxed.
		switch (id.intValue()) {
		// VALIDATION gets a no-op step, like the default, so only EXECUTION does real work and
		// null is never returned.
		case VALIDATION:
			return new DoNothingStep();
		case EXECUTION:
			return new TaxExemptExecutionStep();
		default:
			return new DoNothingStep();
		}
	}
}
