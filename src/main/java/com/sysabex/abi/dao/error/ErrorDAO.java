package com.sysabex.abi.dao.error;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.exception.AbiException;

import java.util.HashMap;

/**
 * The error definitions: each error id has a code, a type (2 warning, 3 error, 4 fatal, 5 business),
 * a text for the user and a message.
 */
public interface ErrorDAO {

	/** The definition with this id, as an AbiException; null when there is none. */
	public AbiException getAbiExceptionWithId(String id) throws DataAccessException;

	/** The definition with this error code, as an AbiException; null when there is none. */
	public AbiException getAbiExceptionWithCode(String errorCode) throws DataAccessException;

	/** Every definition, keyed by its error code. */
	public HashMap getErrorMap() throws DataAccessException;
}
