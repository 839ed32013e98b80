/*
 * Stand-in for the VALID (CPCM) rule engine (outside code, served on the VALID server): evaluates the
 * rule named by the request's RULE_ID, as defined in ejbsys/valid-rules.properties, against the
 * request's parameters: required parameters, the offers the rule is for, the age from BIRTHDATE, the
 * payment types, the citizen number's check digits, and that the MSISDN is a live line of the shared
 * subscriber store. Result code 0 = valid; 1 = a condition failed; 2 = unknown rule.
 */
package com.ralvetro.valid.services.ejb;

import com.ralvetro.valid.core.model.OperationResult;
import com.ralvetro.valid.core.model.ValidRequest;
import com.ralvetro.valid.core.model.ValidResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

import standin.SubscriberStore.Contract;
import standin.ejbsys.Lines;

public class CPCMServiceBean implements CPCMService {

	private static final String RESOURCE = "ejbsys/valid-rules.properties";
	private static final Properties RULES = Lines.settings(RESOURCE);

	public ValidResponse executeRule(ValidRequest request) {
		Map<String, Object> p = request.getParameters();
		Object ruleId = p.get("RULE_ID");
		String k = "rule." + ruleId + ".";
		if (ruleId == null || RULES.getProperty(k + "description") == null) {
			return answer(2, "Unknown rule " + ruleId);
		}
		for (String name : Lines.list(RULES.getProperty(k + "required"))) {
			if (p.get(name) == null || String.valueOf(p.get(name)).trim().length() == 0) {
				return answer(1, name + " is required by rule " + ruleId);
			}
		}
		String offers = RULES.getProperty(k + "offers");
		if (offers != null && !Lines.list(offers).contains(String.valueOf(p.get("OFFER_ID")))) {
			return answer(1, "Offer " + p.get("OFFER_ID") + " is not one of rule " + ruleId);
		}
		if (p.get("BIRTHDATE") instanceof Date) {
			int age = age((Date) p.get("BIRTHDATE"));
			int min = Integer.parseInt(RULES.getProperty(k + "minAge", "0"));
			int max = Integer.parseInt(RULES.getProperty(k + "maxAge", "200"));
			if (age < min || age > max) {
				return answer(1, "Age " + age + " is outside " + min + "-" + max + " for rule " + ruleId);
			}
		}
		String paymentTypes = RULES.getProperty(k + "paymentTypes");
		if (paymentTypes != null && p.get("PAYMENT_TYPE") != null && !Lines.list(paymentTypes).contains(String.valueOf(p.get("PAYMENT_TYPE")))) {
			return answer(1, "Payment type " + p.get("PAYMENT_TYPE") + " is not allowed by rule " + ruleId);
		}
		if (Boolean.parseBoolean(RULES.getProperty(k + "checkCitizenNo", "false")) && p.get("CITIZENNO") != null
				&& !validCitizenNo(String.valueOf(p.get("CITIZENNO")))) {
			return answer(1, "Citizen number " + p.get("CITIZENNO") + " is not valid");
		}
		if (Boolean.parseBoolean(RULES.getProperty(k + "liveLine", "false")) && p.get("MSISDN") != null) {
			Contract c = Lines.byMsisdn(String.valueOf(p.get("MSISDN")));
			if (c == null || Lines.isDeactivated(c)) {
				return answer(1, "No live line " + p.get("MSISDN"));
			}
		}
		return new ValidResponse(true, new OperationResult(0, "Rule " + ruleId + " holds"));
	}

	private static ValidResponse answer(int code, String text) {
		return new ValidResponse(false, new OperationResult(code, text));
	}

	static int age(Date birthDate) {
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthDate);
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
			age--;
		}
		return age;
	}

	/** Eleven digits, not starting with 0, whose last two are the check digits of the first nine and ten. */
	static boolean validCitizenNo(String no) {
		if (!no.matches("[1-9]\\d{10}")) {
			return false;
		}
		int[] d = new int[11];
		for (int i = 0; i < 11; i++) {
			d[i] = no.charAt(i) - '0';
		}
		int odd = d[0] + d[2] + d[4] + d[6] + d[8];
		int even = d[1] + d[3] + d[5] + d[7];
		int tenth = ((odd * 7 - even) % 10 + 10) % 10;
		int sum = 0;
		for (int i = 0; i < 10; i++) {
			sum += d[i];
		}
		return d[9] == tenth && d[10] == sum % 10;
	}
}
