/*
 * Maps the step ids of the chat services off process (order type 131) to steps. Id 441 validates,
 * 442 approves with a DoNothingStep, 443 switches the service off, and 517 records customer touch
 * tracking. Each call builds a new step object.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.chatservices.ChatServicesOffStep;
import com.sysabex.abi.process.step.chatservices.ChatServicesOffValidationStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.common.DoNothingStep;

import java.util.HashMap;

public class ChatServicesOffProcess extends AbstractProcess {

	public static final int ORDER_TYPE_ID = 131;

	private static final int PROCESS_AMP_OFF_VALIDATION = 441;

	private static final int PROCESS_AMP_OFF_APPROVAL = 442;

	private static final int PROCESS_AMP_OFF = 443;

	private static final int PROCESS_CONTACT_HISTORY_TEA = 68;

	private static final int CHAT_SERVICES_OP_ID = 645;

	private static final int CHAT_SERVICES_OPDTL_ID_DEAKTIF = 1202;

	public ChatServicesOffProcess(final HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		switch (processId.intValue()) {
		case ChatServicesOffProcess.PROCESS_AMP_OFF_VALIDATION:
			return new ChatServicesOffValidationStep();
		case ChatServicesOffProcess.PROCESS_AMP_OFF_APPROVAL:
			// The approval stage is a no-arg DoNothingStep. BasicConvergenceProcess and
			// DataProductTypeChangeProcess use DoNothingStep(false) instead.
			return new DoNothingStep();
		case ChatServicesOffProcess.PROCESS_AMP_OFF:
			return new ChatServicesOffStep();
		// Id 517 is matched literally rather than through a named constant. It shares
		// CustomerTouchTrack with the other service on/off processes.
		case 517:
			return new CustomerTouchTrack();
		default:
			// Any other id returns null, including the on process's 437 to 440.
			return null;
		}
	}

}
