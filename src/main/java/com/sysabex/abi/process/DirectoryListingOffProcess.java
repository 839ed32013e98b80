/*
 * Maps the step ids of the directory listing off process (order type 43) to new steps. The ids are
 * 113 validation, 114 approval, 115 the off action, 419 mailing and 517 customer touch tracking.
 * The result is held in one variable that stays null when no case matches.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.directory.DirectoryListingOffApprovalStep;
import com.sysabex.abi.process.step.directory.DirectoryListingOffMailingStep;
import com.sysabex.abi.process.step.directory.DirectoryListingOffStep;
import com.sysabex.abi.process.step.directory.DirectoryListingOffValidationStep;

import java.util.HashMap;

public class DirectoryListingOffProcess extends AbstractProcess {
	public static final int ORDER_TYPE_ID = 43;

	private static final int PROCESS_DIR_LIST_OFF_VALIDATION = 113;

	private static final int PROCESS_DIR_LIST_OFF_APPROVAL = 114;

	private static final int PROCESS_DIR_LIST_OFF = 115;

	/**
	 * The mail step's id, 419, lies outside the 113 to 115 block used by the other stages of this
	 * process.
	 */
	private static final int PROCESS_DIR_LIST_OFF_MAIL = 419;

	public DirectoryListingOffProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sysabex.abi.process.AbstractProcess#getNextStep(java.lang.Integer)
	 */
	@Override
	protected AbstractStep getNextStep(final Integer processId) {
		// No default case exists, so this initial null is what an unmatched id returns.
		AbstractStep nextStep = null;
		switch (processId.intValue()) {
		case PROCESS_DIR_LIST_OFF_VALIDATION:
			nextStep = new DirectoryListingOffValidationStep();
			break;
		case PROCESS_DIR_LIST_OFF_APPROVAL:
			nextStep = new DirectoryListingOffApprovalStep();
			break;
		case PROCESS_DIR_LIST_OFF:
			nextStep = new DirectoryListingOffStep();
			break;
		case PROCESS_DIR_LIST_OFF_MAIL:
			nextStep = new DirectoryListingOffMailingStep();
			break;
		// Id 517 is written as a literal and maps to the same CustomerTouchTrack step used by the
		// service on/off processes.
		case 517:
			nextStep = new CustomerTouchTrack();
			break;
		}
		return nextStep;
	}
}
