/*
 * Maps the two step ids of a static IP unsubscription order to new step objects: 504 to validation
 * and 505 to creation. Every other id yields null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.staticip.StaticIPUnsubscriptionCreateStep;
import com.sysabex.abi.process.step.staticip.StaticIPUnsubscriptionValidationStep;

import java.util.HashMap;

public class StaticIPUnsubscriptionProcess extends AbstractProcess{
	public static final int ID = 152;
	
	
	public StaticIPUnsubscriptionProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	
	@Override
	protected AbstractStep getNextStep(Integer id) {
		
		// The Integer is unboxed here, so a null id throws NullPointerException.
		switch (id.intValue()) {
		case 504:
			return new StaticIPUnsubscriptionValidationStep();
		case 505:
			return new StaticIPUnsubscriptionCreateStep();
		default:
			break;
		}
		return null;
	}
}
