/*
 * Loads name-value settings from an XML file whose URL is read from the classpath properties
 * resource globals.xml.path, keeps them in a static map, and serves them through getGlobalValue.
 * init runs lazily on the first lookup. Once it succeeds it does nothing until reInit clears
 * initSuccess and loads again. A failed load leaves initSuccess false, so the next lookup retries.
 * parse fills the map from pairs of itemname and itemvalue elements, and init then copies three of
 * the entries into the public logging flags, which the setters can also change at runtime.
 */
package com.sysabex.abi.utils.mobilImza;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import weblogic.xml.stream.Attribute;
import weblogic.xml.stream.AttributeIterator;
import weblogic.xml.stream.CharacterData;
import weblogic.xml.stream.EndElement;
import weblogic.xml.stream.StartElement;
import weblogic.xml.stream.XMLEvent;
import weblogic.xml.stream.XMLInputStream;
import weblogic.xml.stream.XMLInputStreamFactory;
import weblogic.xml.stream.XMLStreamException;

/**
 * <pre>
 * 
 *       @Description : Holds the global variables to be read from globals XML file.
 *       
 * </pre>
 */

public class Globals {
	/**
	 * indicates whether to create the webservice trace or not
	 */
	public static boolean LOG_TRACE_WS = false;
    
	/**
	 * indicates whether to create the trace or not
	 */
	public static boolean LOG_TRACE = false;
    
	/**
	 * indicates whether to create the performance or not
	 */
	public static boolean LOG_PERFORMANCE = false;

	
	/**
	 * Filled only by parse. init replaces it with a fresh map just before parsing, so a reload
	 * drops keys no longer in the file, while a failure before that point keeps the previous map.
	 */
	private static HashMap globals;
    
	/**
	 * Set true only at the end of a complete load; every lookup checks it and calls init while it
	 * is false.
	 */
	private static boolean initSuccess = false;
	
	/**
	 * Only stored and returned through its getter and setter; loading neither reads nor changes
	 * it.
	 */
	private static boolean log4jconfigured = false;
	
	static Class globalsClass;

	/**
	 * Loads the file on the first call and returns the value for name, or null when the file does
	 * not define it or could not be loaded.
	 */
	public static synchronized String getGlobalValue(String name)
	{
        System.out.println("------------------------------------------------"+name);
		if (initSuccess == false) {
			init();
		}
		String value = null;
		if (globals != null && globals.containsKey(name))
		{
			value = (String) globals.get(name);
		}

		return value;

	}
	
	/**
	 * Same lookup as getGlobalValue but without taking the class lock; the init it may call is
	 * still synchronized.
	 */
	public static String getGlobalValueOld(String name) {
	    if (initSuccess == false) {
	        init();
	    }
	    String value = null;
	    if (globals != null && globals.containsKey(name)) {
	        value = (String) globals.get(name);
	    }
	    return value;
	}
	
	public static void setWSTrace(boolean traceValue) {
	    LOG_TRACE_WS = traceValue;
	}
	
	public static void setTrace(boolean traceValue) {
	    LOG_TRACE = traceValue;
	}
	
	public static void setPerformance(boolean traceValue) {
	    LOG_PERFORMANCE = traceValue;
	}
	
	/**
	 * Clearing the flag first makes init skip its early return and reread both the path resource
	 * and the XML file.
	 */
	public static synchronized void reInit(){
		initSuccess=false;
		init();
	}
	public static synchronized void init() {
		if (initSuccess) {
			return;
		}
		try {
            // The resource is a properties file whose path entry holds the URL of the XML file; a
            // missing resource or missing entry ends in an exception caught below.
            InputStream is = Globals.class.getClassLoader().getResourceAsStream("globals.xml.path");
            Properties properties = new Properties();
            URL xmlPath;
            try {
                properties.load(is);

                xmlPath = new URL(properties.getProperty("path"));
            } finally {
                if (is != null) {
                    is.close();
                }
            }
            
            XMLInputStreamFactory factory = XMLInputStreamFactory.newInstance();

            InputStream xmlIs = xmlPath.openStream();
            try {
                XMLInputStream stream = factory.newInputStream(xmlIs);

                globals = new HashMap();
                
                parse(stream);
            } finally {
                xmlIs.close();
            }
            
			// Boolean(String) is true only for "true" in any letter case, so a missing key or any
			// other text turns the flag off on each load; for example "TRUE" gives true and "yes"
			// gives false.
			LOG_TRACE_WS = new Boolean((String) globals.get("log_trace_ws")).booleanValue();
            LOG_TRACE = new Boolean((String) globals.get("log_trace")).booleanValue();
            LOG_PERFORMANCE = new Boolean((String) globals.get("log_performance")).booleanValue();
        
			initSuccess = true;
			System.out.println("GLOBAL VARIABLES INITIALIZED");
		} catch (Exception e) {
			e.printStackTrace();
			initSuccess = false;
		}
	}	
	
	/**
	 * Same steps as init, but reads globals.xml directly from the classpath instead of going
	 * through the URL held in globals.xml.path.
	 */
	public static synchronized void initOld() {
        if (initSuccess) {
            return;
        }
        try {
            XMLInputStreamFactory factory = XMLInputStreamFactory.newInstance();

            InputStream inputStream = Globals.class.getClassLoader().getResourceAsStream("globals.xml");
            
            XMLInputStream stream = factory.newInputStream(inputStream);

            globals = new HashMap();
          
            parse(stream);
            
            LOG_TRACE_WS = new Boolean((String) globals.get("log_trace_ws")).booleanValue();
            LOG_TRACE = new Boolean((String) globals.get("log_trace")).booleanValue();
            LOG_PERFORMANCE = new Boolean((String) globals.get("log_performance")).booleanValue();
            
            initSuccess = true;
            System.out.println("GLOBAL VARIABLES INITIALIZED");
        } catch (Exception e) {
            e.printStackTrace();
            initSuccess = false;
        }
    }    
        
    public static synchronized void init(boolean force){
    	reInit();
    }
	
	/**
	 * Loads first if needed, then prints each entry in the map's own iteration order, which a
	 * HashMap does not fix.
	 */
	public static void displayGlobals(){
		if (initSuccess == false) {
			init();
		}
		if (globals == null) {
			return;
		}
		
		Set keySet = globals.keySet();
		Iterator iter = keySet.iterator();
		while(iter.hasNext()){
			String element = (String) iter.next();			
			String value = (String) globals.get(element);	
			System.out.println("Element:"+element + " --> "+ "Value:" 	+ value 	);	
		}
	}
	
	

	/**
	 * Walks the event stream once, and only start elements change the map. A value attribute on an
	 * itemname element sets the current name, and a value attribute on an itemvalue element stores
	 * that value under the most recent name, so a repeated name overwrites its earlier value.
	 * Example: itemname value=log_trace followed by itemvalue value=true stores log_trace=true.
	 */
	private static void parse(XMLInputStream stream) throws XMLStreamException {
		String itemname = "";
		String itemvalue = "";
		while (stream.hasNext()) {
			XMLEvent event = stream.next();
			switch (event.getType()) {
			case 2: { // start element
				StartElement startElement = (StartElement) event;
				AttributeIterator attributes = startElement.getAttributesAndNamespaces();
				
				
				while (attributes.hasNext()) {
					Attribute attribute = attributes.next();
					if(attribute.getName().getQualifiedName().equals("value")) {									
						if(startElement.getName().getQualifiedName().equals("itemname")) {
							itemname = attribute.getValue();
						}
						else if (startElement.getName().getQualifiedName().equals("itemvalue")) {
							itemvalue = attribute.getValue();
							globals.put(itemname, itemvalue);
						}					
					}	
                    
				}
				break;
			}
			case 4: { // end element
				EndElement endElement = (EndElement) event;
				break;
			}

			case 16:
			case 64: { // character data
				CharacterData charData = (CharacterData) event;				
				break;										
			}
			case 8:
			case 32:
			case 256:
			case 512:
			case 1024:
			case 2048:
			case 4096:
			case 8192:
				break;
			// Type 128 and any type not listed above abort parsing with XMLStreamException; the
			// listed types are skipped.
			case 128: {
				throw new XMLStreamException("Attempt to write a null event.");
			}
			default: {
				throw new XMLStreamException("Attempt to write unknown event                                   [" + event.getType() + "]");
			}
			}
		}
		// Reached only when the loop ends normally; an exception thrown above skips this close.
		stream.close();
	}
	/**
	 * @return log4jconfigured
	 */
	public static boolean isLog4jconfigured() {
		return log4jconfigured;
	}
	/**
	 * @param log4jconfigured Yeni log4jconfigured değeri.
	 */
	public static void setLog4jconfigured(boolean log4jconfigured) {
		Globals.log4jconfigured = log4jconfigured;
	}
	
}
