package com.sysabex.abi.exception;

import com.sysabex.abi.dao.DataAccessException;

/**
 * Generic belli bir kriterle arama yapinca data bulunamadiginda acilan exception
 */
@SuppressWarnings("serial")
public class NoDataFoundException extends DataAccessException {
	
	/**
	 * Extends DataAccessException, so handlers catching that type also catch this one.
	 */
	public NoDataFoundException() {
		super("Aranılan bilgi bulunamadı.");
	}
	
	/**
	 * @param message
	 */
	public NoDataFoundException(String message) {
		super(message);
	}
	
}
