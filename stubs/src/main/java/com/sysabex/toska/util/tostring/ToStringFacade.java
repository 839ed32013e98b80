/*
 * Stand-in for the Toska CRM client library's ToStringFacade (outside code, not served anywhere):
 * a reflective to-string for logging, handed on to commons-lang.
 */
package com.sysabex.toska.util.tostring;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ToStringFacade {

	public static String toString(Object o) {
		return o == null ? "null" : ReflectionToStringBuilder.toString(o, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
