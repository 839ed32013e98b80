/*
 * Picks the step object to run for a given process id. Ids 135, 136, 148, 150, 151, 152, 159 and
 * 160 each map to a specific pre-port-in step, and every other id gets a DoNothingStep built with
 * false.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.preportin.InformQdbStep;
import com.sysabex.abi.process.step.preportin.InformSfaStep;
import com.sysabex.abi.process.step.preportin.PreportinMailStep;
import com.sysabex.abi.process.step.preportin.PreportinSmsStep;
import com.sysabex.abi.process.step.preportin.RemoveFromCallListQDBStep;
import com.sysabex.abi.process.step.preportin.RemoveInvalidsFromSfaStep;
import com.sysabex.abi.process.step.preportin.UpdateSfaStatusStep;
import com.sysabex.abi.utils.CommonStaticCodes;

import java.util.HashMap;

public class MnpPrePortinProcess extends AbstractProcess {
	public static final int ORDERTYPE_ID = 27;

	public MnpPrePortinProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);	
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		// processId is an Integer compared with int literals, so it is unboxed here and a null id
		// throws NullPointerException before any step is chosen.
		if(processId == 135)
			return new InformQdbStep(); 

		if(processId == 136)
			return new InformSfaStep();

		if(processId == 148)
			return new PreportinSmsStep(PreportinSmsStep.defaultConfiguration, CommonStaticCodes.INV_FLOWSTATUS_CODES);

		else if(processId == 150)
			return  new DoNothingStep(150, "Portin geldi", true);

		else if(processId == 151)
			return new RemoveFromCallListQDBStep();

		else if(processId == 152)
			return new RemoveInvalidsFromSfaStep();

		else if(processId == 159)
			return new PreportinMailStep();

		else if(processId == 160)
			return new UpdateSfaStatusStep("Pre-Port-In", "CC-Ön Başv. Vazgeçti");

		else
			return new DoNothingStep(false);
	}
}
