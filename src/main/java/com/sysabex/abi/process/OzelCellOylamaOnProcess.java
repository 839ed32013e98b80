/*
 * Works like the Oylama off process but for order type 49: ids 116 to 118 give the validation,
 * approval and main steps, the shared id 68 gives a contact-history step, and any other id gives
 * null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.ContactHistory68Step;
import com.sysabex.abi.process.step.ozelcell.OzelCellOylamaOnApprovalStep;
import com.sysabex.abi.process.step.ozelcell.OzelCellOylamaOnStep;
import com.sysabex.abi.process.step.ozelcell.OzelCellOylamaOnValidationStep;
import com.sysabex.abi.utils.ContactHistoryUtils;

import java.util.HashMap;

public class OzelCellOylamaOnProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 49;
	private static final int PROCESS_OC_OYLAMA_ON_VALIDATION = 116;
	private static final int PROCESS_OC_OYLAMA_ON_APPROVAL = 117;
	private static final int PROCESS_OC_OYLAMA_ON = 118;
	/**
	 * Id 68 also appears in the other OzelCell processes; switch labels must be distinct
	 * constants, so no new id in this class can reuse 68 or 116 to 118.
	 */
	private static final int PROCESS_CH = 68;
	
	
	public OzelCellOylamaOnProcess(HashMap abiErrorMap) throws AbiException{
		super(abiErrorMap);
	}
	
	@Override
	protected AbstractStep getNextStep(Integer processId) {
		AbstractStep step=null;
		// A null processId throws NullPointerException at this unboxing; an unknown id falls to
		// default and the method returns null.
		int id=processId;
		switch (id) {
		case  PROCESS_OC_OYLAMA_ON_VALIDATION:
			step=new OzelCellOylamaOnValidationStep();
			break;
		case  PROCESS_OC_OYLAMA_ON_APPROVAL:
			step=new OzelCellOylamaOnApprovalStep();
			break;
		case  PROCESS_OC_OYLAMA_ON:
			step=new OzelCellOylamaOnStep();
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
