/*
 * Maps the step ids of the chat services on process (order type 130) to steps. Id 437 validates,
 * 438 approves as a no-op, 439 switches the service on, 440 inserts a document, and 517 tracks
 * customer touch. The off process has no counterpart to the document step 440; apart from that,
 * the two processes are symmetric.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.chatservices.ChatServicesOnInsertDocStep;
import com.sysabex.abi.process.step.chatservices.ChatServicesOnStep;
import com.sysabex.abi.process.step.chatservices.ChatServicesOnValidationStep;
import com.sysabex.abi.process.step.common.CustomerTouchTrack;
import com.sysabex.abi.process.step.common.DoNothingStep;

import java.util.HashMap;

public class ChatServicesOnProcess extends AbstractProcess {

	public static final int ORDER_TYPE_ID = 130;

	private static final int PROCESS_AMP_ON_VALIDATION = 437;

	private static final int PROCESS_AMP_ON_APPROVAL = 438;

	private static final int PROCESS_AMP_ON = 439;

	private static final int PROCESS_INSERT_DOC = 440;

	private static final int PROCESS_CONTACT_HISTORY_TEA = 68;

	private static final int CHAT_SERVICES_OP_ID = 645;

	private static final int CHAT_SERVICES_OPDTL_ID_AKTIF = 1201;

	public ChatServicesOnProcess(final HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		switch (processId.intValue()) {
		case ChatServicesOnProcess.PROCESS_AMP_ON_VALIDATION:
			return new ChatServicesOnValidationStep();
		case ChatServicesOnProcess.PROCESS_AMP_ON_APPROVAL:
			// Approval uses the no-arg DoNothingStep, the same as the off process.
			return new DoNothingStep();
		case ChatServicesOnProcess.PROCESS_AMP_ON:
			return new ChatServicesOnStep();
		case ChatServicesOnProcess.PROCESS_INSERT_DOC:
			// Id 440 is the one step with no mirror in ChatServicesOffProcess.
			return new ChatServicesOnInsertDocStep();
		case 517:
			return new CustomerTouchTrack();
		default:
			// Ids outside 437 to 440 and 517 give null.
			return null;
		}
	}

}
