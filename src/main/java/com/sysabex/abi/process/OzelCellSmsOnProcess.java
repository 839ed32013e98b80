/*
 * Selects steps for order type 53: 128 gives a validation step from a static factory, 129 the
 * approval step, 130 the main step and 68 a contact-history step; other ids give null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.ContactHistory68Step;
import com.sysabex.abi.process.step.ozelcell.OzelCellSmsOnApprovalStep;
import com.sysabex.abi.process.step.ozelcell.OzelCellSmsOnStep;
import com.sysabex.abi.process.step.ozelcell.OzelCellSmsValidationStep;
import com.sysabex.abi.utils.ContactHistoryUtils;

import java.util.HashMap;

public class OzelCellSmsOnProcess extends AbstractProcess{
	public static final int ORDER_TYPE_ID = 53;
	private static final int PROCESS_OC_SMS_ON_VALIDATION = 128;
	private static final int PROCESS_OC_SMS_ON_APPROVAL = 129;
	private static final int PROCESS_OC_SMS_ON = 130;
	private static final int PROCESS_CH = 68;
	
	
	public OzelCellSmsOnProcess(HashMap abiErrorMap) throws AbiException{
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		AbstractStep step=null;
		// A null processId fails here with NullPointerException when unboxed.
		int id=processId;
		switch (id) {
		case  PROCESS_OC_SMS_ON_VALIDATION:
			// getStepForOn is the on counterpart of the factory the SMS off process calls; the
			// object it returns is chosen inside that class.
			step=OzelCellSmsValidationStep.getStepForOn();
			break;
		case  PROCESS_OC_SMS_ON_APPROVAL:
			step=new OzelCellSmsOnApprovalStep();
			break;
		case  PROCESS_OC_SMS_ON:
			step=new OzelCellSmsOnStep();
			break;
		case  PROCESS_CH:
			step=new ContactHistory68Step(ContactHistoryUtils.getSettingsForOzelCell());
			break;

		// Unknown ids leave step null and null is returned.
		default:
			break;
		}
		return step;
	}

}
