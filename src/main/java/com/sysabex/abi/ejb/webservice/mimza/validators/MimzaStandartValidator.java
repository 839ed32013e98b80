/*
 * Validator for standard requests: it adds no rules of its own and applies only the shared base
 * checks from validateRequest.
 */
package com.sysabex.abi.ejb.webservice.mimza.validators;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.MimzaWSInputDO;

import javax.naming.NamingException;

public class MimzaStandartValidator extends MimzaBaseValidator {


	@Override
	void validateProcess(MimzaWSInputDO wsInput) throws AbiException, NamingException, AbiWsException, Exception {

		validateRequest(wsInput);
		
	}

}
