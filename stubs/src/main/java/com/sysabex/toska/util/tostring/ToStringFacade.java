/*
 * Stand-in for the Toska CRM client library's ToStringFacade (outside code, not served anywhere):
 * a reflective to-string for logging, handed on to commons-lang.
 */
package com.sysabex.toska.util.tostring;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ToStringFacade {

	public static String toString(Object o) {
		if (o == null) {
			return "null";
		}
		// The platform's own classes (Long, String, dates) are closed to reflection on this JDK:
		// they print as themselves.
		if (o.getClass().getName().startsWith("java.")) {
			return String.valueOf(o);
		}
		try {
			return ReflectionToStringBuilder.toString(o, ToStringStyle.SHORT_PREFIX_STYLE);
		} catch (RuntimeException e) {
			return String.valueOf(o);
		}
	}
}
