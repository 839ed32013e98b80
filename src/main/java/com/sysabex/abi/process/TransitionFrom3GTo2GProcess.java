package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.threeg.ThreeG3G2GTransitionValidationStep;
import com.sysabex.abi.process.step.threeg.ThreeGOffMaillingStep;
import com.sysabex.abi.process.step.threeg.ThreeGOnOffStep;

import java.util.HashMap;

/**
 * It is a facade class for all steps of transition from 3g to 2g order
 * 
 */
public class TransitionFrom3GTo2GProcess extends AbstractProcess {

	public static final int ORDERTYPE_ID = 92;

	private static final int COPTOUT = 1;

	private static final int THREE_G_CATEGORY = 8;

	/**
	 * Constructor
	 * 
	 * @param abiErrorMap
	 * @throws AbiException
	 */
	public TransitionFrom3GTo2GProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	/**
	 * Returns next step to execute after step which having 'id' is executed
	 * successful
	 */
	@Override
	protected AbstractStep getNextStep(Integer id) {

		if (id.intValue() == 290) {				
			return new ThreeG3G2GTransitionValidationStep();
		} else if (id.intValue() == 292) {				
			// The same id 292 as ThreeGOnProcess, but with argument 2 instead of 3.
			return new ThreeGOnOffStep(2);				
		} else if (id.intValue() == 293)   { 												
			return new DoNothingStep(false);
		} else if (id.intValue() == 297) {				
			return new DoNothingStep(false);
		} else if (id.intValue() == 311) {				
			// 311 also appears in the 3G on and video call processes, each with its own mailing
			// step.
			return new ThreeGOffMaillingStep();
		}

		// Ids not listed return null; 293 and 297 are no-ops.
		return null;
	}

}
