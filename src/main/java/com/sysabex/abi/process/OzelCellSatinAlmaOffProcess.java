/*
 * Chooses the step for each process id of order type 52: 125 gives the validation step, 126 the
 * approval step, 127 the main step and 68 a ContactHistory68Step built with the OzelCell settings;
 * other ids give null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.ContactHistory68Step;
import com.sysabex.abi.process.step.ozelcell.OzelCellSatinAlmaOffApprovalStep;
import com.sysabex.abi.process.step.ozelcell.OzelCellSatinAlmaOffStep;
import com.sysabex.abi.process.step.ozelcell.OzelCellSatinAlmaOffValidationStep;
import com.sysabex.abi.utils.ContactHistoryUtils;

import java.util.HashMap;

public class OzelCellSatinAlmaOffProcess extends AbstractProcess{
	public static final int ORDER_TYPE_ID = 52;
	private static final int PROCESS_OC_SATIN_ALMA_OFF_VALIDATION = 125;
	private static final int PROCESS_OC_SATIN_ALMA_OFF_APPROVAL = 126;
	private static final int PROCESS_OC_SATIN_ALMA_OFF = 127;
	private static final int PROCESS_CH = 68;
	
	
	public OzelCellSatinAlmaOffProcess(HashMap abiErrorMap) throws AbiException{
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		AbstractStep step=null;
		// Unboxing the id throws NullPointerException if processId is null.
		int id=processId;
		switch (id) {
		case  PROCESS_OC_SATIN_ALMA_OFF_VALIDATION:
			step=new OzelCellSatinAlmaOffValidationStep();
			break;
		case  PROCESS_OC_SATIN_ALMA_OFF_APPROVAL:
			step=new OzelCellSatinAlmaOffApprovalStep();
			break;
		case  PROCESS_OC_SATIN_ALMA_OFF:
			step=new OzelCellSatinAlmaOffStep();
			break;
		case  PROCESS_CH:
			step=new ContactHistory68Step(ContactHistoryUtils.getSettingsForOzelCell());
			break;

		// An unmatched id leaves step null, so the caller gets null rather than an exception.
		default:
			break;
		}
		return step;
	}

}
