/*
 * Overrides getNextStep for order type 45 with a chain of integer comparisons, and gives any
 * unlisted id a DoNothingStep built with the no-argument constructor. InformCometStep for 104 and
 * UpdateCometStatusStep for 162, 163 and 168 all pass 5 as their second argument.
 * InitiatedReversalReactivationProcess maps those same ids to the same classes with 4 instead.
 * RelateOrdersStep receives RELATIONAL_ORDER_ID.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.common.InformCometStep;
import com.sysabex.abi.process.step.common.QDBStatusUpdateStep;
import com.sysabex.abi.process.step.common.RelateOrdersStep;
import com.sysabex.abi.process.step.common.UpdateCometStatusStep;
import com.sysabex.abi.process.step.deactivation.CallBackPredefDeleteInternationalStep;
import com.sysabex.abi.process.step.deactivation.CallBackPredefDeleteStep;
import com.sysabex.abi.process.step.deactivation.CallBackRedListInternationalStep;
import com.sysabex.abi.process.step.deactivation.CallBackRedListStep;
import com.sysabex.abi.process.step.deactivation.DakikaBizdenStep;
import com.sysabex.abi.process.step.deactivation.DeactivationDAILogStep;
import com.sysabex.abi.process.step.deactivation.DiscountUpdateStep;
import com.sysabex.abi.process.step.deactivation.NoBillUpdaterStep;
import com.sysabex.abi.process.step.portin.AbstractSmsStep;
import com.sysabex.abi.process.step.reversal.InformLNPReversalPortoutRequestStep;
import com.sysabex.abi.process.step.reversal.InformQDBReversalPortoutStep;
import com.sysabex.abi.process.step.reversal.InformTerminateByMailStep;
import com.sysabex.abi.process.step.reversal.InformTerminateBySmsStep;
import com.sysabex.abi.process.step.reversal.UcapiStatusDeactivateStep;

import java.util.HashMap;

public class InitiatedReversalDeactivationProcess extends AbstractProcess {

	/**
	 * The reactivation counterpart declares 44 for the same constant name.
	 */
	public static final int ORDERTYPE_ID = 45;
	/**
	 * Declared long rather than int and handed to RelateOrdersStep for id 275. The reactivation
	 * process passes 21 for its id 241.
	 */
	public static final long RELATIONAL_ORDER_ID = 20;

	public InitiatedReversalDeactivationProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	/**
	 * Ids 239, 240 and 277 build the same DoNothingStep() as the final else, so any of those three
	 * ids gets the same kind of object as an unlisted id.
	 */
	@Override
	protected AbstractStep getNextStep(Integer processId) {
		// intValue() throws NullPointerException on a null id. Tests run top to bottom and the
		// first match wins. Each id appears once, so order only changes how many comparisons run.
		// For example, 168 matches on the twentieth comparison and yields UpdateCometStatusStep(3,
		// 5). Case 272 passes AbstractSmsStep.defaultConfiguration, the same value the
		// reactivation process gives its SMS steps.
		if(processId.intValue()==239)
			return new DoNothingStep();
		else if (processId.intValue()==240)
			return new DoNothingStep();
		else if (processId.intValue()==104)
			return new InformCometStep(1,5);
		else if (processId.intValue()==275)
			return new RelateOrdersStep(RELATIONAL_ORDER_ID);
		else if (processId.intValue()==276)
			return new InformLNPReversalPortoutRequestStep();
		else if (processId.intValue()==277)
			return new DoNothingStep();
		else if (processId.intValue()==162)
			return new UpdateCometStatusStep(4,5);
		else if (processId.intValue()==278)
			return new UcapiStatusDeactivateStep();
		else if (processId.intValue()==279)
			return new QDBStatusUpdateStep();
		else if (processId.intValue()==280)
			return new DiscountUpdateStep();
		else if (processId.intValue()==281)
			return new NoBillUpdaterStep();
		else if (processId.intValue()==282)
			return new DakikaBizdenStep();
		else if (processId.intValue()==283)
			return new DeactivationDAILogStep();
		else if (processId.intValue() == 284)
			return new CallBackRedListStep();	
		
		else if (processId.intValue() == 285)
			return new CallBackRedListInternationalStep();		
		
		else if (processId.intValue() == 286)
			return new CallBackPredefDeleteStep();
		
		else if (processId.intValue() == 287)
			return new CallBackPredefDeleteInternationalStep();		
		
		else if (processId.intValue()==163)
			return new UpdateCometStatusStep(5,5);
		else if (processId.intValue()==288)
			return new InformQDBReversalPortoutStep();
		else if (processId.intValue()==168)
			return new UpdateCometStatusStep(3,5);
		else if (processId.intValue()==272)
			return new InformTerminateBySmsStep(AbstractSmsStep.defaultConfiguration);
		else if (processId.intValue()==273)
			return new InformTerminateByMailStep();


		else return new DoNothingStep();

	}


}
