package com.sysabex.abi.utils.mobilImza;

import com.sysabex.abi.exception.AbiException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helpers of the mobile-signature web services and processes: input checks and date arithmetic.
 */
public class MobilImzaUtil {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	private static final Locale TURKISH = new Locale("tr", "TR");

	/**
	 * Throws when the address is not of the form name@domain.tld.
	 */
	public static void validateEmailAddress(String emailAddress) throws AbiException {
		if (emailAddress == null || !EMAIL.matcher(emailAddress.trim()).matches()) {
			throw new AbiException("Gecersiz eposta adresi: " + emailAddress);
		}
	}

	public static String toTurkishUpperCase(String value) {
		return value == null ? null : value.toUpperCase(TURKISH);
	}

	/**
	 * True when every character of value is one of the characters of alphabet.
	 */
	public static boolean searchString(String alphabet, String value) {
		for (int i = 0; i < value.length(); i++) {
			if (alphabet.indexOf(value.charAt(i)) < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when the whole of value is a real date in the formatter's pattern.
	 */
	public static boolean validateDate(String value, SimpleDateFormat formatter) {
		formatter.setLenient(false);
		try {
			return value != null && formatter.format(formatter.parse(value.trim())).equals(value.trim());
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * Now, moved by amount units of the Calendar field.
	 */
	public static Date dateAdd(int field, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(field, amount);
		return calendar.getTime();
	}
}
