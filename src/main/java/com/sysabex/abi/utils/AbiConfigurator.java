/*
 * Reads settings from AbiConfigurator.properties on the classpath; the file is loaded on first use
 * and kept in a static field. Each getter looks up a key and trims the value. When the key is
 * absent, it either throws MissingResourceException or returns the caller's default. The numeric
 * getters parse the required form of a value.
 */
package com.sysabex.abi.utils;

import java.io.InputStream;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * Servislerin properties dosyalarindan 
 * bilgiler almak icin kullanilacak sinif
 * 
 * AbiConfigurator.properties dosyasini kullanacak
 */
public class AbiConfigurator {
	
	private static final String ABI_PROPERTY_FILE = "AbiConfigurator.properties";
	/**
	 * Null until the first successful load; it is set inside the synchronized getPropertiesFile.
	 */
	private static Properties abiProperty;
	
	public static String getProperty(final String propertyName) {
		if (propertyName == null) {
			
			LoggingUtil.log.fatal("AbiConfigurator cannot find property for null value");
			throw new MissingResourceException(
					"AbiConfigurator cannot find property for null value",
					AbiConfigurator.class.getName(), propertyName);
		}

		// A key that is present with an empty value comes back as an empty string; only an absent
		// key throws.
		String pfv = getPropertiesFile().getProperty(propertyName);
		if (pfv == null) {
			LoggingUtil.log.fatal("AbiConfigurator cannot find property: " + propertyName);
			throw new MissingResourceException(
					"AbiConfigurator can not find property: " + propertyName,
					AbiConfigurator.class.getName(), propertyName);
		}
		return pfv.trim();
	}
	
	public static String getProperty(final String propertyName, String defaultValue) {
		if (propertyName == null) {
			
			LoggingUtil.log.fatal("AbiConfigurator cannot find property for null value");
			throw new MissingResourceException(
					"AbiConfigurator cannot find property for null value",
					AbiConfigurator.class.getName(), propertyName);
		}

		String pfv = getPropertiesFile().getProperty(propertyName);
		if (pfv == null) {
			// The default is returned exactly as given, without trimming, and the miss is logged
			// at debug level rather than fatal.
			LoggingUtil.log.debug("AbiConfigurator cannot find property: " + propertyName+"  but will return "+defaultValue);
			
			return defaultValue;
		}
		return pfv.trim();
	}
	
	
	public static int getPropertyAsInt(final String propertyName){
		// Parses the trimmed required value. A missing key throws MissingResourceException, and a
		// non-numeric value throws NumberFormatException.
		return (Integer.valueOf(getProperty(propertyName)))
				.intValue();
	}	
	
	/**
	 * Same failure rules as getPropertyAsInt.
	 */
	public static double getPropertyAsDouble(final String propertyName){
		return (Double.valueOf(getProperty(propertyName)))
				.doubleValue();
	}	
	
	public static float getPropertyAsFloat(final String propertyName){
		return (Float.valueOf(getProperty(propertyName)))
				.floatValue();
	}	

	
	/**
	 * Property dosyasini acar okur
	 */
	private static synchronized Properties getPropertiesFile() {
		if (abiProperty == null) {
			// Assigned only after a successful load, so a failed load is retried on the next call.
			Properties props = new Properties();
			try {
				InputStream is = AbiConfigurator.class.getClassLoader()
						.getResourceAsStream(ABI_PROPERTY_FILE);
				try {
					// If the resource is not on the classpath, the stream is null and load throws;
					// the catch turns that into a RuntimeException.
					props.load(is);
				} finally {
					if (is != null) {
						is.close();
					}
				}
				abiProperty = props;
			} catch (Exception e) {
				LoggingUtil.log.fatal("Error initializing the property file " + ABI_PROPERTY_FILE + ": " + e.toString());
				throw new RuntimeException("Error initializing the property file " + ABI_PROPERTY_FILE + ": " + e.toString(), e);
			}
		}
		return abiProperty;
	}
	

}
