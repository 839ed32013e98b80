/*
 * Stand-in for the BACA shared-package query result (outside SOAP data class).
 */
package com.ralvara.baca.ortakpaketler.service.ejb.impl;

public class SharedPackResult {
	private int returnCode;

	public int getReturnCode() { return returnCode; }
	public void setReturnCode(int returnCode) { this.returnCode = returnCode; }
}
