package com.sysabex.abi.dao.validation;

import com.sysabex.abi.dao.DataAccessException;

/**
 * Whether a number may take a new order while its deactivation is pending.
 */
public interface DeactivationValidationDAO {

	/** The number of deactivation requests waiting for the number (0: none). */
	int checkDeactivation(String msisdn) throws DataAccessException;
}
