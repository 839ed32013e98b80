/*
 * Stand-in for the Toska CRM client library's FlagUtility (outside code, not served anywhere): the
 * CRM's TPARAM flags, read from toska.properties (keys "tparam.<name>").
 */
package com.sysabex.toska.util.flag;

import com.sysabex.toska.util.ToskaConfigurator;

public class FlagUtility {

	/** The flag's value, or defaultValue when the flag is not set. */
	public static String getTparamValue(String name, String defaultValue) {
		String value = ToskaConfigurator.getProperty("tparam." + name);
		return value != null ? value : defaultValue;
	}
}
