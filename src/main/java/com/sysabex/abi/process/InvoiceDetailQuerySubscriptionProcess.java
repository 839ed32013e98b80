/*
 * Chooses the step for each process identifier of an invoice-detail-query subscription order of
 * type 121. Identifiers 396 and 400 run the control and execution steps. 397, 398, 399, 401 and
 * 402 send SMS results keyed by configuration names, and 389 and 407 send mail results. 387 and
 * any unmatched identifier get a no-op step built with false, so no call returns null. The
 * identifiers are literals here, but they have the same values and steps that
 * InternationalCallOnProcess gives as named constants.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.common.InformResultByMailSpecPassAuthorizedStep;
import com.sysabex.abi.process.step.common.InformResultBySMSToUserStep;
import com.sysabex.abi.process.step.invoiceDetailQuery.InvoiceDetailQuerySubscriptionControlStep;
import com.sysabex.abi.process.step.invoiceDetailQuery.InvoiceDetailQuerySubscriptionExecutionStep;
import com.sysabex.abi.utils.CommonStaticCodes;

import java.util.HashMap;

public class InvoiceDetailQuerySubscriptionProcess extends AbstractProcess
{
	public static final int ORDER_TYPE_ID = 121;

	public InvoiceDetailQuerySubscriptionProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		int id=processId.intValue();
		switch (id){
			case 396:
				return new InvoiceDetailQuerySubscriptionControlStep();				
			case 400:
				// The execution step is given a configuration key name, not a resolved value.
				return new InvoiceDetailQuerySubscriptionExecutionStep("VCRM_CHANNEL_APPL_FOR_QDB");				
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
			case 387:
				return new DoNothingStep( false );
			case 389:
				return new InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.SUCCESS_RESULT);
			case 407:
				return new InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT);
			default:
				return new DoNothingStep( false );
		}
	}
}
