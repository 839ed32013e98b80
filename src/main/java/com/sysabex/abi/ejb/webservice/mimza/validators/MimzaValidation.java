package com.sysabex.abi.ejb.webservice.mimza.validators;

import com.sysabex.abi.model.MimzaWSInputDO;

/**
 * The validators' entry for the mobile-signature beans, which live outside this package: runs a
 * validator's full check (validateProcess) on a request.
 */
public final class MimzaValidation {

	private MimzaValidation() {
	}

	public static void validate(MimzaBaseValidator validator, MimzaWSInputDO request) throws Exception {
		validator.validateProcess(request);
	}
}
