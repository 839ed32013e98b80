/*
 * Stand-in for the Toska CRM client library's UtilDate (outside code, not served anywhere): date
 * formatting and parsing in the layouts of the CRM (dd.MM.yyyy) and of the billing gateway
 * (dd/MM/yyyy, with HH:mm:ss for date-times).
 */
package com.sysabex.toska.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilDate {

	public static String dateToString(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/** Parses a CRM date, dd.MM.yyyy. */
	public static Date stringToDate(String value) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
		format.setLenient(false);
		return format.parse(value);
	}

	/** A date in the billing gateway's layout, dd/MM/yyyy. */
	public static String getUcapiFormattedDate(Date date) {
		return new SimpleDateFormat("dd/MM/yyyy").format(date);
	}

	/**
	 * Parses a billing-gateway date-time, dd/MM/yyyy HH:mm:ss, or a bare date, dd/MM/yyyy; an empty
	 * or null value gives null.
	 */
	public static Date ucapiDateTimeToDate(String value) throws ParseException {
		if (value == null || value.trim().length() == 0) {
			return null;
		}
		String pattern = value.trim().length() > 10 ? "dd/MM/yyyy HH:mm:ss" : "dd/MM/yyyy";
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		return format.parse(value.trim());
	}
}
