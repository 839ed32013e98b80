/*
 * Chooses the step for each id of a 3G activation order with an if-else chain on the unboxed id:
 * two transition validations, the on/off step, an SMS step, a mailing and a pre-order mailing
 * step, and DoNothingStep(false) for ids 308 and 297. Ids that match no branch return null, and a
 * null id throws NullPointerException.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.threeg.ThreeG2G3GSMSTransitionValidationStep;
import com.sysabex.abi.process.step.threeg.ThreeG2G3GTransitionValidationStep;
import com.sysabex.abi.process.step.threeg.ThreeGOnMaillingStep;
import com.sysabex.abi.process.step.threeg.ThreeGOnOffStep;
import com.sysabex.abi.process.step.threeg.ThreeGOnPreOrderMaillingStep;
import com.sysabex.abi.process.step.threeg.ThreeGOnSmsStep;

import java.util.HashMap;

/**
 * It is a facade class for all steps of three g On order
 * 
 */
public class ThreeGOnProcess extends AbstractProcess {

	public static final int ORDERTYPE_ID = 99;

	private static final int COPTOUT = 0;

	private static final int THREE_G_CATEGORY = 8;

	/**
	 * Constructor
	 * 
	 * @param abiErrorMap
	 * @throws AbiException
	 */
	public ThreeGOnProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);

	}

	/**
	 * Returns next step to execute after step which having 'id' is executed
	 * successful
	 */
	@Override
	protected AbstractStep getNextStep(Integer id) {

		if (id.intValue() == 307) {				
			return new ThreeG2G3GTransitionValidationStep();
		} else if (id.intValue() == 308) {				
			return new DoNothingStep(false);
		} else if (id.intValue() == 292) {				
			// TransitionFrom3GTo2GProcess builds the same ThreeGOnOffStep class with 2 for its own
			// id 292, so this argument is the only difference between the two constructions.
			return new ThreeGOnOffStep(3);				
		} else if (id.intValue() == 297)   { 												
			return new DoNothingStep(false);
		} else if (id.intValue() == 311) {				
			return new ThreeGOnMaillingStep();
		} else if (id.intValue() == 355) {				
			// The SMS step receives this class's order type id, 99.
			return new ThreeGOnSmsStep(ORDERTYPE_ID);
		} else if (id.intValue() == 356) {				
			return new ThreeG2G3GSMSTransitionValidationStep();
		} else if (id.intValue() == 357) {				
			return new ThreeGOnPreOrderMaillingStep();
		}
		return null;
	}

}
