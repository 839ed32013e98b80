/*
 * Builds contact-history steps for WPBX company subscription, employee subscription and employee
 * short-number change. Each public builder wraps a RequestLog made by one shared factory, which
 * fixes the event type, authentication status, direction and call type. The form name and the
 * button control string vary by operation, and every log uses the "WPBX" group.
 */
package com.sysabex.abi.process.step.wpbx.util;

import com.sysabex.abi.model.RequestLog;
import com.sysabex.abi.process.step.common.ContactHistoryStep;

public final class WpbxSubscriptionUtil {

	private static final String FORM_COMPANY_SUBS = "WPBXSirketAbonelik";
	private static final String FORM_EMPLOYEE_SUBS = "WPBXCalisanAbonelik";
	private static final String FORM_EMPLOYEE_CHANGE = "WPBXKisaNoDegisiklik";
	private static final String FORM_GROUP = "WPBX";
	
	private WpbxSubscriptionUtil() {
		super();
		throw new AssertionError();
	}
	
	/**
	 * Company subscribe and unsubscribe differ only in the control string passed to the same
	 * company form.
	 */
	public static ContactHistoryStep buildChStepForCompanySubs () {

		return new ContactHistoryStep(
			createRequestLogForCompanySubs(
				"Islem_aktif"));
	}
	
	public static ContactHistoryStep buildChStepForCompanyUnsubs () {
		
		return new ContactHistoryStep(
			createRequestLogForCompanySubs(
				"Islem_deaktif"));
	}
	
	public static ContactHistoryStep buildChStepForEmployeeSubs () {
		
		return new ContactHistoryStep(
			createRequestLogForEmployeeSubs(
				"Islem_aktif"));
	}
	
	public static ContactHistoryStep buildChStepForEmployeeUnsubs () {
		
		return new ContactHistoryStep(
			createRequestLogForEmployeeSubs(
				"Islem_deaktif"));
	}
	
	/**
	 * Takes no control argument, unlike the other builders: the change form always uses the
	 * "Islem_change" control.
	 */
	public static ContactHistoryStep buildChStepForEmployeeNumber () {
		
		return new ContactHistoryStep(
			createRequestLogForEmployeeNumber());
	}
	
	private static RequestLog createRequestLogForCompanySubs (String control) {
			
		return createRequestLog(FORM_COMPANY_SUBS, FORM_GROUP, control);
	}
	
	private static RequestLog createRequestLogForEmployeeSubs (String control) {
			
		return createRequestLog(FORM_EMPLOYEE_SUBS, FORM_GROUP, control);
	}
	
	private static RequestLog createRequestLogForEmployeeNumber () {
			
		return createRequestLog(
			FORM_EMPLOYEE_CHANGE, 
			FORM_GROUP, 
			"Islem_change");
	}
	
	private static RequestLog createRequestLog (String form, String group, String control) {
			
		// Every log gets the same event type, authentication status, bound and call type; only the
		// button name, form and group come from the caller.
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
