/*
 * Stand-in for the airline miles-card query answer (outside .NET web service data class); only
 * its type and error code are used.
 */
package com.thy.wstest.Service_asmx;

public class MilesQuerry implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String errorCode;

	public String getErrorCode() { return errorCode; }
	public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
}
