/*
 * Maps the step ids of the corporate user info change process (ID 61) to new steps. The ids are
 * 174 validation, 175 approval, 176 the change itself, 177 mailing and 178 SMS. Id 74 gets a
 * DoNothingStep.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.cit.CorporateUserInfoChangeApprovalStep;
import com.sysabex.abi.process.step.cit.CorporateUserInfoChangeMaillingStep;
import com.sysabex.abi.process.step.cit.CorporateUserInfoChangeSmsStep;
import com.sysabex.abi.process.step.cit.CorporateUserInfoChangeStep;
import com.sysabex.abi.process.step.cit.CorporateUserInfoChangeValidationStep;
import com.sysabex.abi.process.step.common.DoNothingStep;

import java.util.HashMap;

public class CorporateUserInfoChangeProcess extends AbstractProcess {
	public static final int ID = 61;

	public CorporateUserInfoChangeProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		switch (processId.intValue()) {
		case 74:
			// The anonymous caller rejection processes map id 74 to a contact history step, but
			// here 74 does nothing.
			return new DoNothingStep();
		case 174:
			return new CorporateUserInfoChangeValidationStep();
		case 175:
			return new CorporateUserInfoChangeApprovalStep();
		case 176:
			return new CorporateUserInfoChangeStep();
		case 177:
			return new CorporateUserInfoChangeMaillingStep();
		case 178:
			return new CorporateUserInfoChangeSmsStep();
		}
		// Ids other than 74 and 174 to 178 return null. Id 517, which the on/off processes handle,
		// is among them.
		return null;
	}
}
