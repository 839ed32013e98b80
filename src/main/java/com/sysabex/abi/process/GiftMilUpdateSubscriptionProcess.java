/*
 * Overrides getNextStep to map the process ids of order type 31 to new step objects, and returns
 * null for unmatched ids. Ids 64, 65 and 66 repeat numbers that GiftMilSubscriptionProcess
 * declares privately. Ids 72 and 76 come from its public constants. For 65, 66, 72 and 76 the two
 * processes build the same step classes. Only 64 and 73 build update-specific steps.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.gift.ApprovalStep;
import com.sysabex.abi.process.step.gift.ContactHistoryStepForTea;
import com.sysabex.abi.process.step.gift.CreditCardControlSmsStep;
import com.sysabex.abi.process.step.gift.CreditCardControlStep;
import com.sysabex.abi.process.step.gift.GiftMilUpdateSubscriptionStep;
import com.sysabex.abi.process.step.gift.ValidationStepForUpdate;

import java.util.HashMap;

public class GiftMilUpdateSubscriptionProcess extends AbstractProcess {
	public final static int ORDERTYPE_ID = 31;

	/**
	 * Same values as the private constants in GiftMilSubscriptionProcess, redeclared because
	 * private members there cannot be referenced from this class.
	 */
	private final static int PROCESS_ABONELIK_KONTROL = 64;
	private final static int PROCESS_KREDI_KARTI_KONTROL = 65;
	private final static int PROCESS_ONAY = 66;
	private final static int PROCESS_DUZELTME = 73;

	public GiftMilUpdateSubscriptionProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	protected AbstractStep getNextStep(Integer processId) {
		switch (processId) {

		case PROCESS_ABONELIK_KONTROL:
			return new ValidationStepForUpdate();

		case PROCESS_KREDI_KARTI_KONTROL:
			return new CreditCardControlStep();

		case PROCESS_ONAY:
			return new ApprovalStep();

		case PROCESS_DUZELTME:
			return new GiftMilUpdateSubscriptionStep();

		// Refers to the subscription process's public constants, so once both classes are
		// recompiled these cases match whatever values that class defines.
		case GiftMilSubscriptionProcess.PROCESS_KREDI_KARTI_KONTROL_SMS:
			return new CreditCardControlSmsStep(false);

		case GiftMilSubscriptionProcess.PROCESS_KREDI_KARTI_KONTROL_SMS_ABONE:
			return new CreditCardControlSmsStep(true);

		// There is no case 74 here, unlike the other two gift processes, so id 74 falls to the
		// default and returns null.
		case 68:
			return new ContactHistoryStepForTea(506, 954);

		default:
			return null;
		}
	}

}
