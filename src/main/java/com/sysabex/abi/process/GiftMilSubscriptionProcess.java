/*
 * Overrides getNextStep to map the process ids of order type 29 to new step objects, and returns
 * null for any id without a case. Ids 72 and 76 are public so that
 * GiftMilUpdateSubscriptionProcess can match the same values. Both build CreditCardControlSmsStep
 * and differ only in the boolean passed to its constructor. Ids 68 and 74 have no named constants
 * and build contact-history steps with fixed arguments.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.gift.ApprovalStep;
import com.sysabex.abi.process.step.gift.ContactHistoryStepForSms;
import com.sysabex.abi.process.step.gift.ContactHistoryStepForTea;
import com.sysabex.abi.process.step.gift.CreditCardControlSmsStep;
import com.sysabex.abi.process.step.gift.CreditCardControlStep;
import com.sysabex.abi.process.step.gift.GiftMilSubscriptionStep;
import com.sysabex.abi.process.step.gift.ValidationStep;

import java.util.HashMap;

public class GiftMilSubscriptionProcess extends AbstractProcess {
	public final static int ORDERTYPE_ID = 29;
	private final static int PROCESS_ABONELIK_KONTROL = 64;
	private final static int PROCESS_KREDI_KARTI_KONTROL = 65;
	private final static int PROCESS_ONAY = 66;
	private final static int PROCESS_ABONELIK = 67;
	/**
	 * Public because GiftMilUpdateSubscriptionProcess refers to this constant and the next one in
	 * its own switch.
	 */
	public final static int PROCESS_KREDI_KARTI_KONTROL_SMS = 72;
	public final static int PROCESS_KREDI_KARTI_KONTROL_SMS_ABONE = 76;

	public GiftMilSubscriptionProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	protected AbstractStep getNextStep(Integer processId) {
		switch (processId) {

		case PROCESS_ABONELIK_KONTROL:
			return new ValidationStep();

		case PROCESS_KREDI_KARTI_KONTROL:
			return new CreditCardControlStep();

		case PROCESS_ONAY:
			return new ApprovalStep();

		case PROCESS_ABONELIK:
			return new GiftMilSubscriptionStep();

		case PROCESS_KREDI_KARTI_KONTROL_SMS:
			return new CreditCardControlSmsStep(false);

		case PROCESS_KREDI_KARTI_KONTROL_SMS_ABONE:
			return new CreditCardControlSmsStep(true);

		// The unsubscription and update processes also map 68 to ContactHistoryStepForTea with the
		// same first argument, 506. Only the second argument differs: 955 here, 956 and 954 there.
		case 68:
			return new ContactHistoryStepForTea(506, 955);

		case 74:
			// Passes this class's ORDERTYPE_ID, 29. GiftMilUnSubscriptionProcess builds the same
			// step class with its own value, 30.
			return new ContactHistoryStepForSms(ORDERTYPE_ID);

		default:
			return null;
		}
	}

}
