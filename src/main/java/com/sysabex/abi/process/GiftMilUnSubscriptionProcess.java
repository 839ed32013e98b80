/*
 * Overrides getNextStep to map the process ids of order type 30 to new step objects, and returns
 * null for unmatched ids. It reuses ids 68 and 74 from GiftMilSubscriptionProcess and the same
 * step classes for them, but builds them with its own arguments.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.gift.ApprovalStepForUnsubscription;
import com.sysabex.abi.process.step.gift.ContactHistoryStepForSms;
import com.sysabex.abi.process.step.gift.ContactHistoryStepForTea;
import com.sysabex.abi.process.step.gift.GiftMilUnSubscriptionStep;
import com.sysabex.abi.process.step.gift.ValidationStepForUnsubscription;

import java.util.HashMap;

public class GiftMilUnSubscriptionProcess extends AbstractProcess {
	public final static int ORDERTYPE_ID = 30;

	private final static int PROCESS_ABONELIK_IPTAL_KONTROL = 69;
	private final static int PROCESS_ABONELIK_IPTAL_ONAY = 70;
	private final static int PROCESS_ABONELIK_IPTAL = 71;

	public GiftMilUnSubscriptionProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	protected AbstractStep getNextStep(Integer processId) {
		switch (processId) {

		case PROCESS_ABONELIK_IPTAL_KONTROL:
			return new ValidationStepForUnsubscription();

		case PROCESS_ABONELIK_IPTAL_ONAY:
			return new ApprovalStepForUnsubscription();

		case PROCESS_ABONELIK_IPTAL:
			return new GiftMilUnSubscriptionStep();

		case 68:
			// Same class and same first argument as case 68 in the subscription process, with 956
			// in place of 955.
			return new ContactHistoryStepForTea(506, 956);

		case 74:
			// ORDERTYPE_ID resolves to this class's 30, not the subscription value 29, so the same
			// step class is told a different order type.
			return new ContactHistoryStepForSms(ORDERTYPE_ID);
		default:
			return null;
		}
	}

}
