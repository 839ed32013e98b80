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
		if (o instanceof Object[]) {
			return java.util.Arrays.deepToString((Object[]) o);
		}
		if (o.getClass().getName().startsWith("java.")) {
			// the JDK's own classes (lists, maps, ...) keep their fields closed to reflection: their own text
			return String.valueOf(o);
		}
		return ReflectionToStringBuilder.toString(o, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
