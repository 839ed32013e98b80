package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.threeg.ThreeGOnMaillingStep;
import com.sysabex.abi.process.step.threeg.ThreeGWriteTsrvPermForMsisdnStep;

import java.util.HashMap;

/**
 * It is a facade class for all steps of transition from 2g to 3g order
 * 
 */
public class TransitionFrom2GTo3GProcess extends AbstractProcess {

	public static final int ORDERTYPE_ID = 98;

	private static final int COPTOUT = 0;

	private static final int THREE_G_CATEGORY = 8;

	/**
	 * Constructor
	 * 
	 * @param abiErrorMap
	 * @throws AbiException
	 */
	public TransitionFrom2GTo3GProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);

	}

	/**
	 * Returns next step to execute after step which having 'id' is executed
	 * successful
	 */
	@Override
	protected AbstractStep getNextStep(Integer id) {

		if (id.intValue() == 305) {				
			return new DoNothingStep(false);
		} else if (id.intValue() == 291) {				
			// Passes THREE_G_CATEGORY 8 and COPTOUT 0 to the permission step.
			return new ThreeGWriteTsrvPermForMsisdnStep(THREE_G_CATEGORY, COPTOUT);
		} else if (id.intValue() == 306) {				
			return new DoNothingStep(false);
		} else if (id.intValue() == 310) {				
			// This order mails on 310 with the same step ThreeGOnProcess uses for 311.
			return new ThreeGOnMaillingStep();
		}

		// Ids not listed return null; 305 and 306 are no-ops.
		return null;
	}

}
