/*
 * Maps the two step ids of the secure internet assignment order (type 143) to new steps: 456
 * performs the assignment and 457 runs its validation step.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.secureInternet.SecureInternetAssignmentStep;
import com.sysabex.abi.process.step.secureInternet.SecureInternetAssignmentValidationStep;

import java.util.HashMap;

public class SecureInternetAssignmentProcess extends AbstractProcess {

    public SecureInternetAssignmentProcess(HashMap abiErrorMap) throws AbiException {
	super(abiErrorMap);
    }

    public static final int ORDER_TYPE_ID = 143;

    protected AbstractStep getNextStep(Integer stepId) throws AbiException {
	switch (stepId.intValue()) {
	case 456:
	    return new SecureInternetAssignmentStep();
	case 457:
	    return new SecureInternetAssignmentValidationStep();
	}
	// Any other id yields null.
	return null;
    }
}
