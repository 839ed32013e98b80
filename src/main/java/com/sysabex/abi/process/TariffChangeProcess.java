/*
 * Maps the step ids of a tariff change order to new steps: a control step and the change step,
 * both given the same channel and operation reference keys, mail steps for the success or failure
 * result, and SMS steps each bound to one message group key. It never returns null, since unknown
 * ids fall back to DoNothingStep(false).
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.common.InformResultByMailSpecPassAuthorizedStep;
import com.sysabex.abi.process.step.common.InformResultBySMSToUserStep;
import com.sysabex.abi.process.step.tariffChange.TariffChangeControlStep;
import com.sysabex.abi.process.step.tariffChange.TariffChangeStep;
import com.sysabex.abi.utils.CommonStaticCodes;

import java.util.HashMap;

public class TariffChangeProcess extends AbstractProcess {

	public static final int ORDER_TYPE_ID = 104;
	/**
	 * These two reference keys are passed unchanged to both TariffChangeControlStep and
	 * TariffChangeStep, so the two steps receive the same pair.
	 */
	private static final String TARIFF_CHANNEL_ID_REF = "VTARIFF_CHHNL_APPL_FOR_TAR_PRO"; 
	private static final String TARIFF_OPERATION_ID_REF = "VTARIFF_OPR_APPL_FOR_TAR_PRO";

	public TariffChangeProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer id) {

		switch (id.intValue()) {
		case 385:	
			return new TariffChangeControlStep(TARIFF_CHANNEL_ID_REF, TARIFF_OPERATION_ID_REF);
		case 387:	
			return new DoNothingStep(false);
		case 388:
			return new TariffChangeStep(TARIFF_CHANNEL_ID_REF, TARIFF_OPERATION_ID_REF);
		case 389:	
			return new InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.SUCCESS_RESULT);
		case 397:	
			return new InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP");
		case 398:	
			return new InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP");
		case 399:	
			return new InformResultBySMSToUserStep("VSMS_EXPIRE_MESSAGE_CCSI_GROUP");
		case 401:	
			return new InformResultBySMSToUserStep("VSMS_SUCC_MESSAGE_CCSI_GROUP");	
		case 402:	
			return new InformResultBySMSToUserStep("VSMS_FAIL_MESSAGE_CCSI_GROUP");
		case 407:	
			return new InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT);
		// Id 387 and every unlisted id both yield DoNothingStep(false).
		default:
				return new DoNothingStep(false);	
		}
	}
}
