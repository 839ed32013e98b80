/*
 * Stand-in for the Toska CRM client library's ToStringFacade (outside code, not served anywhere):
 * a reflective to-string for logging, handed on to commons-lang.
 */
package com.sysabex.toska.util.tostring;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ToStringFacade {

	public static String toString(Object o) {
		if (o == null || o.getClass().getName().startsWith("java.")) {
			// the JDK's own classes (numbers, strings, dates) are not opened to reflection
			return String.valueOf(o);
		}
		return ReflectionToStringBuilder.toString(o, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
