package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.threeg.ThreeG3GServiceExistenceValidationStep;
import com.sysabex.abi.process.step.threeg.TransitionVideoCallStep;
import com.sysabex.abi.process.step.threeg.VideoCallMaillingStep;

import java.util.HashMap;

/**
 * It is a facade class for all steps of video call transition order
 * 
 */
public class VideoCallTransitionProcess extends AbstractProcess {

	public static final int ORDERTYPE_ID = 94;

	private static final int COPTOUT = 0;

	private static final int VIDEO_CALL_CATEGORY = 9;

	/**
	 * Constructor
	 * 
	 * @param abiErrorMap
	 * @throws AbiException
	 */
	public VideoCallTransitionProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	/**
	 * Returns next step to execute after step which having 'id' is executed
	 * successful
	 */
	@Override
	protected AbstractStep getNextStep(Integer id) {

		if (id.intValue() == 294) {
			return new ThreeG3GServiceExistenceValidationStep();
		} else if (id.intValue() == 296) {				
			return new DoNothingStep(false);
		} else if (id.intValue() == 295)    { 				
			// 295 performs the transition; 296 and 297 give no-op steps.
			return new TransitionVideoCallStep();
		} else if (id.intValue() == 297) {				
			return new DoNothingStep(false);
		} else if (id.intValue() == 311) {				
			// 311 also appears in ThreeGOnProcess and TransitionFrom3GTo2GProcess, each mapped to
			// its own mailing step.
			return new VideoCallMaillingStep();
		}

		// Ids not listed return null; a null id throws NullPointerException when unboxed.
		return null;
	}

}
