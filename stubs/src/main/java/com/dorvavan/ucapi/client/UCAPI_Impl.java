/*
 * Stand-in for the billing gateway's UCAPI web-service client (outside code, not served anywhere):
 * whatever endpoint URL it is given, its port hands each request in-process to the billing
 * system stand-in (standin.UcapiBilling), which records it in the shared subscriber store and
 * answers from that record.
 */
package com.dorvavan.ucapi.client;

import standin.UcapiBilling;

public class UCAPI_Impl {

	public UCAPI_Impl(String endpoint) {
	}

	public UCAPISEI getUCAPISEI() {
		return UcapiBilling::process;
	}
}
