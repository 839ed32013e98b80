/*
 * Maps the step ids of a VPN restriction order to new steps through public constants: validation,
 * a NetFlow task, execution in two variants and mailing. Each case assigns one variable that is
 * returned at the end, and any unlisted id falls back to DoNothingStep, so the method never
 * returns null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.vpn.restriction.NetFlowTaskStep;
import com.sysabex.abi.process.step.vpn.restriction.RestrictionExecutionStep;
import com.sysabex.abi.process.step.vpn.restriction.RestrictionValidationStep;
import com.sysabex.abi.process.step.vpn.restriction.VpnRestrictionMailingStep;

import java.util.HashMap;

public class VpnRestrictionProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 114;
	public static final int NETFLOW = 352;
	public static final int VALIDATION = 351;
	public static final int EXECUTION = 353;
	public static final int MAIL = 354;
	public static final int EXECUTION_TEA = 372;

	public VpnRestrictionProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer id) throws AbiException{
		AbstractStep nextStep = null;
		switch (id.intValue()) {
		case VALIDATION:
			nextStep = new RestrictionValidationStep();
			break;
		case NETFLOW:
			nextStep = new NetFlowTaskStep();
			break;
		case EXECUTION:
			nextStep = new RestrictionExecutionStep();
			break;
		case EXECUTION_TEA:
			// EXECUTION_TEA builds the same RestrictionExecutionStep class as EXECUTION, only
			// through the constructor taking true instead of the no-argument one.
			nextStep = new RestrictionExecutionStep(true);
			break;
		case MAIL:
			nextStep = new VpnRestrictionMailingStep();
			break;
		default:
			nextStep = new DoNothingStep();
			break;
		}
		return nextStep;
	}
}
