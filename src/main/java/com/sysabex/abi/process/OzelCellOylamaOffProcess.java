/*
 * Builds steps for order type 50: getNextStep turns process ids 119, 120, 121 and 68 into a new
 * validation, approval, main or contact-history step, and returns null for any other id.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.ContactHistory68Step;
import com.sysabex.abi.process.step.ozelcell.OzelCellOylamaOffApprovalStep;
import com.sysabex.abi.process.step.ozelcell.OzelCellOylamaOffStep;
import com.sysabex.abi.process.step.ozelcell.OzelCellOylamaOffValidationStep;
import com.sysabex.abi.utils.ContactHistoryUtils;

import java.util.HashMap;

public class OzelCellOylamaOffProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 50;
	private static final int PROCESS_OC_OYLAMA_OFF_VALIDATION = 119;
	private static final int PROCESS_OC_OYLAMA_OFF_APPROVAL = 120;
	private static final int PROCESS_OC_OYLAMA_OFF = 121;
	private static final int PROCESS_CH = 68;
	
	
	public OzelCellOylamaOffProcess(HashMap abiErrorMap) throws AbiException{
		super(abiErrorMap);
	}
	
	@Override
	protected AbstractStep getNextStep(Integer processId) {
		AbstractStep step=null;
		// Unboxing throws NullPointerException when processId is null; each call returns a fresh
		// instance, so no step object is shared between calls.
		int id=processId;
		switch (id) {
		case  PROCESS_OC_OYLAMA_OFF_VALIDATION:
			step=new OzelCellOylamaOffValidationStep();
			break;
		case  PROCESS_OC_OYLAMA_OFF_APPROVAL:
			step=new OzelCellOylamaOffApprovalStep();
			break;
		case  PROCESS_OC_OYLAMA_OFF:
			step=new OzelCellOylamaOffStep();
			break;
		case  PROCESS_CH:
			// The contact-history settings are fetched from ContactHistoryUtils on every call with
			// id 68.
			step=new ContactHistory68Step(ContactHistoryUtils.getSettingsForOzelCell());
			break;

		default:
			break;
		}
		return step;
	}

}
