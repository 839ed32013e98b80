/*
 * Stand-in for the Toska CRM library's CommonCodeManager (outside code, not served anywhere): its
 * values come from toska.properties, which ships beside the stand-in: the EJB server's JNDI
 * environment, the code tables ("code.<type>.<code> = <description>") and the exception codes
 * ("<exception key> = <code>").
 */
package com.sysabex.toska.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;

public class CommonCodeManager {

	static Properties load(String resource) {
		Properties props = new Properties();
		InputStream in = CommonCodeManager.class.getClassLoader().getResourceAsStream(resource);
		try {
			if (in != null) {
				props.load(in);
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(resource + " cannot be read", e);
		}
		return props;
	}

	/** The JNDI environment of the EJB server the Toska library talks to. */
	public static Properties getEJBServerProperties() {
		Properties toska = load("toska.properties");
		Properties env = new Properties();
		env.put(Context.INITIAL_CONTEXT_FACTORY, toska.getProperty("ejb.server.initialContextFactory"));
		env.put(Context.PROVIDER_URL, toska.getProperty("ejb.server.providerUrl"));
		return env;
	}

	/** The code table of the type, code -> description, in code order. */
	public static HashMap getCodeDescriptionHashMapByTypeSorted(String type) {
		Properties toska = load("toska.properties");
		String prefix = "code." + type + ".";
		List<String> codes = new ArrayList<String>();
		for (String key : toska.stringPropertyNames()) {
			if (key.startsWith(prefix)) {
				codes.add(key.substring(prefix.length()));
			}
		}
		Collections.sort(codes);
		HashMap<String, String> table = new LinkedHashMap<String, String>();
		for (String code : codes) {
			table.put(code, toska.getProperty(prefix + code));
		}
		return table;
	}

	/** The numeric code of an exception key (exception.tib.nodatafound, for example), as text. */
	public static String getExceptionCodeAsString(String key) {
		return load("toska.properties").getProperty(key);
	}
}
