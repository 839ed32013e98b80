/*
 * Publishes its order type as ORDER_TYPE_ID and overrides getNextStep so that each process id it
 * knows builds a new step object. Any other id gets null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.directory.DirectoryListingOnApprovalStep;
import com.sysabex.abi.process.step.directory.DirectoryListingOnMailingStep;
import com.sysabex.abi.process.step.directory.DirectoryListingOnStep;
import com.sysabex.abi.process.step.directory.DirectoryListingOnValidationStep;

import java.util.HashMap;

public class DirectoryListingOnProcess extends AbstractProcess {
	public final static int ORDER_TYPE_ID = 42;
	private final static int PROCESS_DIR_LIST_ON_VALIDATION = 110;
	private final static int PROCESS_DIR_LIST_ON_APPROVAL = 111;
	private final static int PROCESS_DIR_LIST_ON = 112;
	private final static int PROCESS_DIR_LIST_ON_MAIL = 418;		

	public DirectoryListingOnProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	/**
	 * A null processId throws NullPointerException when the switch unboxes it. Each call builds a
	 * new instance, so this method never hands back an object it returned earlier. For example, id
	 * 112 gives a fresh DirectoryListingOnStep.
	 */
	protected AbstractStep getNextStep(Integer processId) {
		switch (processId) {

		case PROCESS_DIR_LIST_ON_VALIDATION:
			return new DirectoryListingOnValidationStep();

		case PROCESS_DIR_LIST_ON_APPROVAL:
			return new DirectoryListingOnApprovalStep();

		case PROCESS_DIR_LIST_ON:
			return new DirectoryListingOnStep();
			
		case PROCESS_DIR_LIST_ON_MAIL:
			return new DirectoryListingOnMailingStep();
			
		// 517 has no named constant here. It builds the same CustomerTouchTrack class that the
		// GPRS and international-call processes map 517 to.
		case 517:
			return new CustomerTouchTrack();

		// Null is the only result for an id that has no case, so the caller has to handle it.
		default:
			return null;
		}
	}



}
