/*
 * Holds fixed values for the anonymous caller rejection flow: the channel prefix and application
 * id, which the ACR steps also write as literals, and a request-log builder.
 */
package com.sysabex.abi.process.step.acr;

import com.sysabex.abi.model.RequestLog;

public class AnonymousCallerRejectionUtils {

	public static final String COMPASS_CHANNEL_ID	   = "ABI-";
	public static final String COMPASS_APPLICATION_ID  = "ABI-ACR";
	
	private static final String CH_BUTTON_FORM			= "ACR Gizli Numaradan Arama Kısı";
	private static final String CH_BUTTON_GROUP			= "ACR Gizli Numaradan Arama Kısıtlama";
	
	private AnonymousCallerRejectionUtils() {
		// do nothing
	}

	/**
	 * Only the button name varies; form, group, event type, authentication status, direction and
	 * call type are always the same fixed values.
	 */
	public static RequestLog createRequestLog(String buttonName) {
		
		RequestLog requestLog = new RequestLog();
		
		requestLog.setButtonName(buttonName);
		requestLog.setButtonForm(CH_BUTTON_FORM);
		requestLog.setButtonGroup(CH_BUTTON_GROUP);
		requestLog.setEventType("Update");
		requestLog.setAuthenticationStatus("specauth");
		requestLog.setBound("Inbound");
		requestLog.setCallType("CallCenter");
		
		return requestLog;
	}
}
