/*
 * Overrides getNextStep for order type 44 with an if-else chain parallel to the deactivation
 * reversal process, falling back to DoNothingStep(false) for unlisted ids. The shared status steps
 * pass 4 as second argument, with first arguments 1, 4, 5 and 3 for ids 104, 162, 163 and 168. Ids
 * 153 and 194 build step classes from the portin and common packages.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.common.InformCometStep;
import com.sysabex.abi.process.step.common.ProductUDBReconnectStep;
import com.sysabex.abi.process.step.common.RelateOrdersStep;
import com.sysabex.abi.process.step.common.UpdateCometStatusStep;
import com.sysabex.abi.process.step.portin.AbstractSmsStep;
import com.sysabex.abi.process.step.portin.ImportMSISDNStep;
import com.sysabex.abi.process.step.reversal.InformApprovedBySmsStep;
import com.sysabex.abi.process.step.reversal.InformAprrovedByMailStep;
import com.sysabex.abi.process.step.reversal.InformLNPReversalPortinRequestStep;
import com.sysabex.abi.process.step.reversal.InformQDBReversalPortinStep;
import com.sysabex.abi.process.step.reversal.InformTerminateByMailStep;
import com.sysabex.abi.process.step.reversal.InformTerminateBySmsStep;
import com.sysabex.abi.process.step.reversal.UcapiStatusActivateStep;

import java.util.HashMap;

public class InitiatedReversalReactivationProcess extends AbstractProcess {

	public static final int ORDERTYPE_ID = 44;
	/**
	 * Handed to RelateOrdersStep for id 241. The deactivation process passes its value 20 for id
	 * 275.
	 */
	public static final long RELATIONAL_ORDER_ID = 21;
	public static final int INITIATED_REVERSAL_TAMDOC_ID = 58;

	public InitiatedReversalReactivationProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	/**
	 * The final else passes false to DoNothingStep, while the deactivation chain uses the
	 * no-argument constructor. Unlisted ids therefore get differently built objects in the two
	 * processes.
	 */
	@Override
	protected AbstractStep getNextStep(Integer processId) {
		// A null processId throws NullPointerException at the first intValue() call. Example: 163
		// is matched on the fifteenth comparison and yields UpdateCometStatusStep(5, 4). Ids 239,
		// 240 and 243 return DoNothingStep() with no argument, unlike the fallback.
		if (processId.intValue() == 239)
			return new DoNothingStep();
		else if (processId.intValue() == 240)
			return new DoNothingStep();
		else if (processId.intValue() == 104)
			return new InformCometStep(1, 4);
		else if (processId.intValue() == 241)
			return new RelateOrdersStep(RELATIONAL_ORDER_ID);
		else if (processId.intValue() == 242)
			return new InformLNPReversalPortinRequestStep();
		else if (processId.intValue() == 243)
			return new DoNothingStep();
		else if (processId.intValue() == 162)
			return new UpdateCometStatusStep(4, 4);
		else if (processId.intValue() == 270)
			return new InformApprovedBySmsStep(AbstractSmsStep.defaultConfiguration);
		else if (processId.intValue() == 271)
			return new InformAprrovedByMailStep();
		else if (processId.intValue() == 153)
			return new ImportMSISDNStep();
		else if (processId.intValue() == 244)
			return new UcapiStatusActivateStep();
		else if (processId.intValue() == 194)
			return new ProductUDBReconnectStep();
		else if (processId.intValue() == 245)
			return new InformQDBReversalPortinStep();
		else if (processId.intValue() == 168)
			return new UpdateCometStatusStep(3, 4);
		else if (processId.intValue() == 163)
			return new UpdateCometStatusStep(5, 4);
		else if (processId.intValue() == 272)
			return new InformTerminateBySmsStep(AbstractSmsStep.defaultConfiguration);
		else if (processId.intValue() == 273)
			return new InformTerminateByMailStep();
		else
			return new DoNothingStep(false);		
	}
}
