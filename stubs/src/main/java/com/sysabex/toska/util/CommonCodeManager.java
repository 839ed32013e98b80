/*
 * Stand-in for the Toska CRM library's CommonCodeManager (outside code, not served anywhere): its
 * values come from toska.properties, which ships beside the stand-in.
 */
package com.sysabex.toska.util;

import java.io.IOException;
import java.io.InputStream;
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
}
