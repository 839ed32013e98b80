/*
 * Stand-in for the Toska CRM client library's Util (outside code, not served anywhere): date
 * formatting as the CRM writes dates in texts (dd.MM.yyyy).
 */
package com.sysabex.toska.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {

	public static String dateToString(Date date) {
		return date == null ? "" : new SimpleDateFormat("dd.MM.yyyy").format(date);
	}
}
