/*
 * Stand-in for the Toska CRM client library's model class UnifiedGSM (outside code, not served anywhere): the GSM product
 * as the CRM hands it out for both payment types.
 */
package com.sysabex.toska.model;

public class UnifiedGSM extends GSM {

	public UnifiedGSM() {
	}
}
