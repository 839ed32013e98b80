/*
 * Builds a contact-history step preset for the static IP form and leaves running it to the caller.
 */
package com.sysabex.abi.process.step.staticip.util;

import com.sysabex.abi.model.RequestLog;
import com.sysabex.abi.process.step.common.ContactHistoryStep;

public final class StaticIPSubscriptionUtil {

	
	private static final String FORM_EMPLOYEE_SUBS = "StaticIPTanimlama";
	private static final String FORM_GROUP = "StaticIP";

	private StaticIPSubscriptionUtil() {
		// Throwing here blocks creation even through reflection, so the class only holds static
		// methods.
		throw new AssertionError();
	}
	
	/**
	 * Creates CH step without execute.
	 */
	public static ContactHistoryStep buildChStepForStaticIP() {
		return new ContactHistoryStep(createRequestLogForStaticIP("Islem_aktif"));
	}
	
	
	private static RequestLog createRequestLogForStaticIP(String control) {
		return createRequestLog(FORM_EMPLOYEE_SUBS, FORM_GROUP, control);
	}

	private static RequestLog createRequestLog(String form, String group, String control) {
		// Every request log built here shares the same event type, authentication status,
		// direction and call type. Only form, group and button name vary, and the only caller
		// passes the static IP form and group with "Islem_aktif".
		RequestLog requestLog = new RequestLog();
		requestLog.setButtonName(control);
		requestLog.setButtonForm(form);
		requestLog.setButtonGroup(group);
		requestLog.setEventType("Update");
		requestLog.setAuthenticationStatus("specauth");
		requestLog.setBound("Inbound");
		requestLog.setCallType("CallCenter");
		return requestLog;
	}
	
}
