package com.sysabex.abi.utils.mobilImza;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.wpbx.util.WpbxServiceUtil;
import com.sysabex.abi.utils.CommonStaticFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import webservices.MobileSignatureSubscriptionRemote;

/**
 * Helpers of the mobile-signature web services and processes: input checks and date arithmetic.
 */
public class MobilImzaUtil {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	private static final Locale TURKISH = new Locale("tr", "TR");

	private static final Pattern ICCID = Pattern.compile("[0-9]{19}F");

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

	/**
	 * True when the line holds a mobile-signature subscription on XBox: its status answer is
	 * "e0000#&lt;status&gt;" (active or suspended); false when XBox answers that the line has none
	 * (e5101). Throws when XBox cannot be reached or answers anything else.
	 */
	public static boolean isSubscribedForMimza(String msisdn) throws Exception {
		MobileSignatureSubscriptionRemote mImzaEjb = CommonStaticFunctions.getMimzaXboxBean();
		if (mImzaEjb == null) {
			throw new Exception("XBox mobile signature service is not reachable");
		}
		String xboxResult = mImzaEjb.getStatus(msisdn, null, null);
		String[] fields = xboxResult == null ? new String[0] : xboxResult.split("#");
		if (fields.length == 2 && fields[0].startsWith("e0000")) {
			return true;
		}
		if (fields.length >= 1 && fields[0].startsWith("e5101")) {
			return false;
		}
		throw new Exception("XBox getStatus for " + msisdn + " answered " + xboxResult);
	}

	/**
	 * The CRM's TPARAM value of the parameter code; the WPBX utility holds the same lookup.
	 */
	public static String getParameterValue(int paramCode) throws AbiException {
		return WpbxServiceUtil.getParameterValue(paramCode);
	}

	/**
	 * Throws IllegalArgumentException naming the argument when it is null or empty.
	 */
	public static void assertNonZeroLength(String arg, String argName) {
		if (arg == null || arg.length() == 0) {
			throw new IllegalArgumentException("Error occured when checking argument, " + argName + " is missing,value=" + arg);
		}
	}

	/**
	 * Throws IllegalArgumentException naming the argument when it is not an int.
	 */
	public static void assertInteger(String arg, String argName) {
		try {
			Integer.parseInt(arg);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Error occured when checking argument, " + argName + " is Not an Integer(Number),value=" + arg);
		}
	}

	/**
	 * Throws IllegalArgumentException naming the argument when it is not a long.
	 */
	public static void assertLong(String arg, String argName) {
		try {
			Long.parseLong(arg);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Error occured when checking argument, " + argName + " is Not a Long(Number),value=" + arg);
		}
	}

	/**
	 * An ICCID is 19 digits followed by 'F'; anything else throws IllegalArgumentException.
	 */
	public static void checkIccid(String iccid) {
		if (iccid == null || !ICCID.matcher(iccid).matches()) {
			throw new IllegalArgumentException(" ICCID is not valid " + iccid + " Valid Format is 9999999999999999999F (19 digits ending with 'F')");
		}
	}

	/**
	 * The two-letter country code of a nationality given as a two- or three-letter country code
	 * ("TC", the Turkish citizen mark, gives "TR"); "" when the value names no country.
	 */
	public static String getCountryShortNum(String nationality) {
		if (nationality == null) {
			return "";
		}
		String code = nationality.trim().toUpperCase(Locale.ENGLISH);
		if ("TC".equals(code)) {
			return "TR";
		}
		for (String country : Locale.getISOCountries()) {
			if (country.equals(code) || (code.length() == 3 && new Locale("", country).getISO3Country().equals(code))) {
				return country;
			}
		}
		return "";
	}
}
