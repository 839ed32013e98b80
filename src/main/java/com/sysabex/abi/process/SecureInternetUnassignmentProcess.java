/*
 * Maps the two step ids of the secure internet unassignment order (type 144) to new steps: 463
 * runs validation and 464 performs the unassignment.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.secureInternet.SecureInternetUnassignmentStep;
import com.sysabex.abi.process.step.secureInternet.SecureInternetUnassignmentValidationStep;

import java.util.HashMap;

public class SecureInternetUnassignmentProcess extends AbstractProcess {

    public SecureInternetUnassignmentProcess(HashMap abiErrorMap) throws AbiException {
	super(abiErrorMap);
    }

    public static final int ORDER_TYPE_ID = 144;

    protected AbstractStep getNextStep(Integer stepId) throws AbiException {
	switch (stepId.intValue()) {
	case 463:
		return new SecureInternetUnassignmentValidationStep();
	case 464:
	    return new SecureInternetUnassignmentStep();
	}
	// Any other id yields null.
	return null;
    }
}
