/*
 * Looks up EJBs on several backend servers by JNDI name, using provider URLs read once from the
 * ApplicationServers bundle. Each named getter picks a URL and calls getEJB or getEJBRemote. Those
 * methods turn the URL into cached JNDI Properties through getProperty and ask ServiceLocator for
 * the bean. Any lookup failure is rethrown as a NamingException whose text carries the cause
 * message, the JNDI name and the URL.
 */
package com.sysabex.abi.utils;

import java.util.HashMap;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.NamingException;

import com.sysabex.abi.utils.ServiceLocator;

/**
 * 
 * Baglanilmasi gereken JNDI leri cagiran sinif
 * 
 * 
 */
public class AbiConnectionHelper {
	
	/**
	 * Loaded during class initialization, and the URL fields below read from it in declaration
	 * order. getString throws for a missing key, so a bundle that lacks any of these keys makes
	 * class initialization fail.
	 */
	public static ResourceBundle props = PropertyResourceBundle
	.getBundle("ApplicationServers");

	/**
	 * Raw map from provider URL to its JNDI Properties, filled by getProperty.
	 */
	public static HashMap propertyList = new HashMap();

	/**
	 * WebLogic's initial context factory, set on every Properties object that getProperty builds.
	 */
	private static final String INITIAL_CONTEXT_FACTORY = "weblogic.jndi.WLInitialContextFactory";

	public static String TOSKA_PROVIDER_URL = props != null ? props
			.getString("TOSKA_PROVIDER_URL") : "test";

	public static String TOTEM_PROVIDER_URL = props != null ? props
			.getString("TOTEM_PROVIDER_URL") : "test";

	public static String XBOX_PROVIDER_URL = props != null ? props
			.getString("XBOX_PROVIDER_URL") : "test";
	
	public static String ATOM_PROVIDER_URL = props != null ? props
			.getString("ATOM_PROVIDER_URL") : "test";

	public static String TARIFFAPI_PROVIDER_URL = props != null ? props
			.getString("TARIFFAPI_PROVIDER_URL") : "test";
	
	public static String TEAREVISED_PROVIDER_URL = props != null ? props
			.getString("TEAREVISED_PROVIDER_URL") : "test";
	
	public static String VALID_PROVIDER_URL = props != null ? props
			.getString("VALID_PROVIDER_URL") : "test";
	
	public AbiConnectionHelper() {
		super();
	}
	
	/**
	 * Uses the same TOSKA URL as getToskaEJB.
	 */
	public static Object getAbiEJB(String jndiName) throws NamingException {
		return getEJB(jndiName, TOSKA_PROVIDER_URL);
	}

	public static Object getToskaEJB(String jndiName) throws NamingException {
		return getEJB(jndiName, TOSKA_PROVIDER_URL);
	}

	public static Object getXBoxEJB(String jndiName) throws NamingException {
		return getEJB(jndiName, XBOX_PROVIDER_URL);
	}
	
	public static Object getTotemEJB(String jndiName) throws NamingException {
		return getEJB(jndiName, TOTEM_PROVIDER_URL);
	}
	
	/**
	 * Atom, TariffApi and Tea go through getEJBRemote; the other named getters use the stateless
	 * lookup.
	 */
	public static Object getAtomEJB(String jndiName) throws NamingException {
		return getEJBRemote(jndiName, ATOM_PROVIDER_URL);
	}
	
	public static Object getTariffApiEJB(String jndiName) throws NamingException {
		return getEJBRemote(jndiName, TARIFFAPI_PROVIDER_URL);
	}

	public static Object getTeaEJB(String jndiName) throws NamingException {
		return getEJBRemote(jndiName, TEAREVISED_PROVIDER_URL);
	}
	
	public static Object getValidEJB(String jndiName) throws NamingException {
		return getEJB(jndiName, VALID_PROVIDER_URL);
	}


	public static Object getEJB(String jndiName, String url) throws NamingException {
		try {
			return ServiceLocator.getInstance(getProperty(url)).getStatelesEJB(
					jndiName);
		} catch (Exception namEx) {
			throw new NamingException("Exception occured while getting EJB: "
					+ namEx.getMessage() + " " + jndiName + " " + url);
		}
	}

	public static Object getEJBRemote(String jndiName, String url) throws NamingException {
		try {
			return ServiceLocator.getInstance(getProperty(url)).getEJBRemote(
					jndiName);
		} catch (Exception namEx) {
			throw new NamingException("Exception occured while getting EJB: "
					+ namEx.getMessage() + " " + jndiName + " " + url);
		}
	}
	
	/**
	 * Private variant that takes ready-made Properties instead of a URL, so it bypasses the
	 * getProperty cache.
	 */
	private static Object getEJB(String jndiName, Properties properties) throws NamingException {
		try {
			return ServiceLocator.getInstance(properties).getStatelesEJB(
					jndiName);
		} catch (Exception namEx) {
			throw new NamingException("Exception occured while getting EJB: "
					+ namEx.getMessage() + " " + jndiName + " " + properties);
		}
	}

	public static Object getEJB(String jndiName, Class homeClass,
			Class remoteClass, String url) throws NamingException {
		try {
			return ServiceLocator.getInstance(getProperty(url)).getStatelesEJB(
					jndiName);
		} catch (Exception namEx) {
			throw new NamingException("Exception occured while getting EJB: "
					+ namEx.getMessage() + " " + jndiName + " " + url);
		}
	}

	/**
	 * Uses the ServiceLocator instance obtained without arguments, so no provider URL is chosen
	 * here.
	 */
	public static Object getEJB(String jndiName, Class homeClass,
			Class remoteClass) throws NamingException {
		try {
			return ServiceLocator.getInstance().getStatelesEJB(jndiName);
		} catch (Exception namEx) {
			throw new NamingException("Exception occured while getting EJB: "
					+ namEx.getMessage() + " " + jndiName);
		}
	}
	
	public static Object getEJB(String jndiName, Class homeClass,
			Class remoteClass, Properties properties) throws NamingException {
		try {
			return ServiceLocator.getInstance(properties).getStatelesEJB(jndiName);
		} catch (Exception namEx) {
			throw new NamingException("Exception occured while getting EJB: "
					+ namEx.getMessage() + " " + jndiName);
		}
	}

	/**
	 * Delegates to the three-argument overload with null classes.
	 */
	public static Object getEJB(String jndiName) throws NamingException {
		return getEJB(jndiName, (Class) null, (Class) null);
	}

	/**
	 * Builds the Properties for a URL once and returns the same instance on later calls; for
	 * example, two lookups against TOSKA_PROVIDER_URL share one object. Synchronized so that
	 * concurrent first calls for the same URL do not each build one.
	 */
	public static synchronized Properties getProperty(String sProvider_Url) {
		if (propertyList.get(sProvider_Url) == null) {
			java.util.Properties h = new java.util.Properties();
			h.put(Context.INITIAL_CONTEXT_FACTORY, INITIAL_CONTEXT_FACTORY);
			h.put(Context.PROVIDER_URL, sProvider_Url);
			propertyList.put(sProvider_Url, h);
		}
		return (Properties) propertyList.get(sProvider_Url);

	}

}
