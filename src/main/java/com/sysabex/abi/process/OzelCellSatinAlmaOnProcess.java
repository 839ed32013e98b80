/*
 * Chooses the step for each process id of order type 51: 122 gives the validation step, 123 the
 * approval step, 124 the main step and 68 a contact-history step with the OzelCell settings; other
 * ids give null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.ContactHistory68Step;
import com.sysabex.abi.process.step.ozelcell.OzelCellSatinAlmaOnApprovalStep;
import com.sysabex.abi.process.step.ozelcell.OzelCellSatinAlmaOnStep;
import com.sysabex.abi.process.step.ozelcell.OzelCellSatinAlmaOnValidationStep;
import com.sysabex.abi.utils.ContactHistoryUtils;

import java.util.HashMap;

public class OzelCellSatinAlmaOnProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 51;
	/**
	 * The three step ids run from 122 to 124, just below the 125 to 127 used by the Satin Alma off
	 * process.
	 */
	private static final int PROCESS_OC_SATIN_ALMA_ON_VALIDATION = 122;
	private static final int PROCESS_OC_SATIN_ALMA_ON_APPROVAL = 123;
	private static final int PROCESS_OC_SATIN_ALMA_ON = 124;
	private static final int PROCESS_CH = 68;
	
	
	public OzelCellSatinAlmaOnProcess(HashMap abiErrorMap) throws AbiException{
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		AbstractStep step=null;
		// A null processId throws NullPointerException here when unboxed.
		int id=processId;
		switch (id) {
		case  PROCESS_OC_SATIN_ALMA_ON_VALIDATION:
			step=new OzelCellSatinAlmaOnValidationStep();
			break;
		case  PROCESS_OC_SATIN_ALMA_ON_APPROVAL:
			step=new OzelCellSatinAlmaOnApprovalStep();
			break;
		case  PROCESS_OC_SATIN_ALMA_ON:
			step=new OzelCellSatinAlmaOnStep();
			break;
		case  PROCESS_CH:
			// A new ContactHistory68Step is built on each call, with settings fetched from
			// ContactHistoryUtils each time.
			step=new ContactHistory68Step(ContactHistoryUtils.getSettingsForOzelCell());
			break;

		default:
			break;
		}
		return step;
	}

}
