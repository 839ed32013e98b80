package com.sysabex.abi.utils;

/**
 * Null-safe string helpers used by the steps and processes.
 */
public class StringUtils {

	private static final String TURKISH_CHARS = "\u00e7\u00c7\u011f\u011e\u0131\u0130\u00f6\u00d6\u015f\u015e\u00fc\u00dc";

	private static final String ASCII_CHARS = "cCgGiIoOsSuU";

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public static boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}

	/**
	 * True when value equals one of the candidates; a null value is in none.
	 */
	public static boolean isIn(String value, String... candidates) {
		if (value == null) {
			return false;
		}
		for (int i = 0; i < candidates.length; i++) {
			if (value.equals(candidates[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The first length characters of value, or value itself when it is shorter or null.
	 */
	public static String left(String value, int length) {
		if (value == null || value.length() <= length) {
			return value;
		}
		return value.substring(0, Math.max(length, 0));
	}

	public static String cropString(String value, int maxLength) {
		return left(value, maxLength);
	}

	/**
	 * Replaces each Turkish letter with its ASCII look-alike of the same case.
	 */
	public static String replaceTurkishChars(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			int index = TURKISH_CHARS.indexOf(c);
			sb.append(index < 0 ? c : ASCII_CHARS.charAt(index));
		}
		return sb.toString();
	}

	/**
	 * An empty string for null and for the text "null", else the value itself.
	 */
	public static String valueOfNullAndNullStrSafe(String value) {
		if (value == null || "null".equalsIgnoreCase(value)) {
			return "";
		}
		return value;
	}
}
