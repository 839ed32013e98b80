/*
 * Maps the step ids of a static IP subscription order to new step objects: a validation, a second
 * validation, a creation and a mailing step, plus one step built by a helper. Each call builds a
 * fresh instance, and any id not listed yields null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.staticip.StaticIPSubscriptionCreateStep;
import com.sysabex.abi.process.step.staticip.StaticIPSubscriptionMailingStep;
import com.sysabex.abi.process.step.staticip.StaticIPSubscriptionSOValidationStep;
import com.sysabex.abi.process.step.staticip.StaticIPSubscriptionValidationStep;
import com.sysabex.abi.process.step.staticip.util.StaticIPSubscriptionUtil;

import java.util.HashMap;

public class StaticIPSubscriptionProcess extends AbstractProcess {

	public static final int ID = 150;

	public StaticIPSubscriptionProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	
	protected AbstractStep getNextStep(Integer id) {
		
		switch (id.intValue()) {
		case 74:
			// Id 74 is the only case whose step comes from a helper method rather than from a
			// constructor.
			return StaticIPSubscriptionUtil.buildChStepForStaticIP();
		case 478:
			return new StaticIPSubscriptionValidationStep();
		case 479:
			return new StaticIPSubscriptionSOValidationStep();
		case 480:
			return new StaticIPSubscriptionCreateStep();		
		case 481:
			return new StaticIPSubscriptionMailingStep();
		default:
			break;
		}
		return null;
	}

}
