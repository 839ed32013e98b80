/*
 * Stand-in for the TariffAPI's exception (outside code, served on the ATOM/TariffAPI server): an
 * error code and description of a refused tariff query.
 */
package com.ralvara.tariffapi.exceptions;

public class TariffApiException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;
	private final String errorDescription;

	public TariffApiException(String errorCode, String errorDescription) {
		super(errorCode + ": " + errorDescription);
		this.errorCode = errorCode;
		this.errorDescription = errorDescription;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}
}
