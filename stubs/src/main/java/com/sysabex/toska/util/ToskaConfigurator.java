/*
 * Stand-in for the Toska CRM client library's ToskaConfigurator (outside code, not served
 * anywhere): reads a key from toska.properties, or from another properties file on the classpath
 * (Uccs.properties, for example), both shipped beside the stand-in.
 */
package com.sysabex.toska.util;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class ToskaConfigurator {

	private static final Map<String, Properties> FILES = new ConcurrentHashMap<String, Properties>();

	/** The key's value in toska.properties, or null. */
	public static String getProperty(String key) {
		return getProperty("toska.properties", key);
	}

	/** The key's value in the given properties file, or null. */
	public static String getProperty(String file, String key) {
		Properties props = FILES.get(file);
		if (props == null) {
			props = CommonCodeManager.load(file);
			FILES.put(file, props);
		}
		return props.getProperty(key);
	}
}
