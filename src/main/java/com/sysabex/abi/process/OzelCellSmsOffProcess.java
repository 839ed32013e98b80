/*
 * Selects steps for order type 54: 131 gives a validation step from a static factory, 132 the
 * approval step, 133 the main step and 68 a contact-history step; any other id gives null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.ContactHistory68Step;
import com.sysabex.abi.process.step.ozelcell.OzelCellSmsOffApprovalStep;
import com.sysabex.abi.process.step.ozelcell.OzelCellSmsOffStep;
import com.sysabex.abi.process.step.ozelcell.OzelCellSmsValidationStep;
import com.sysabex.abi.utils.ContactHistoryUtils;

import java.util.HashMap;

public class OzelCellSmsOffProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 54;
	private static final int PROCESS_OC_SMS_OFF_VALIDATION = 131;
	private static final int PROCESS_OC_SMS_OFF_APPROVAL = 132;
	private static final int PROCESS_OC_SMS_OFF = 133;
	private static final int PROCESS_CH = 68;
	
	
	public OzelCellSmsOffProcess(HashMap abiErrorMap) throws AbiException{
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		AbstractStep step=null;
		// Unboxing throws NullPointerException when processId is null.
		int id=processId;
		switch (id) {
		case  PROCESS_OC_SMS_OFF_VALIDATION:
			// Validation uses the OzelCellSmsValidationStep class through its getStepForOff
			// factory rather than a separate off class; the SMS on process calls getStepForOn on
			// the same class.
			step=OzelCellSmsValidationStep.getStepForOff();
			break;
		case  PROCESS_OC_SMS_OFF_APPROVAL:
			step=new OzelCellSmsOffApprovalStep();
			break;
		case  PROCESS_OC_SMS_OFF:
			step=new OzelCellSmsOffStep();
			break;
		case  PROCESS_CH:
			step=new ContactHistory68Step(ContactHistoryUtils.getSettingsForOzelCell());
			break;

		default:
			break;
		}
		return step;
	}

}
