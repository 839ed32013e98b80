/*
 * Writes log entries through two named log4j loggers, formatting exceptions with their full stack
 * trace and arbitrary objects as compact XML from a shared XStream instance. For an exception,
 * determinePriority picks the level first, looking up an AbiException's stored details by id, then
 * logException builds one message holding the transaction id, the exception text and its trace.
 */
package com.sysabex.abi.utils;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.CompactWriter;
import com.sysabex.abi.dao.jdbc.error.JDBCErrorDAO;
import com.sysabex.abi.exception.AbiException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

public class LoggingUtil {
	public static Logger log = Logger.getLogger("TOM");
	public static Logger logQueue = Logger.getLogger("QUEUE");
	
	private static String logLevel_INFO = "INFO";
	private static String logLevel_DEBUG = "DEBUG";
	private static String logLevel_WARN = "WARN";
	private static String logLevel_ERROR = "ERROR";
	private static String logLevel_FATAL = "FATAL";

	/**
	 * One XStream instance shared by every logXmlObject call through getObjectAsXmlString.
	 */
	public static XStream x=new XStream();
		
	private LoggingUtil() {		
	}

	public static void logException(Exception e, String trxId) {
		// The level is chosen before any formatting. A null trxId becomes the text "null", and the
		// one-argument overload passes "", so its messages start with a space, e.g. " EXCEPTION
		// WITH: java.io.IOException: x" followed by a newline and the trace.
		Priority p = determinePriority(e);
		Writer result = new StringWriter();
	    PrintWriter printWriter = new PrintWriter( result );
	    e.printStackTrace( printWriter );
	    log.log(p, new StringBuilder(String.valueOf(trxId)).append(" EXCEPTION WITH: ").append( e ).append("\n").append(result.toString()).toString() );		
	}

	private static Priority determinePriority(Exception e) {
		// Defaults to ERROR. Only an AbiException with a nonzero id whose looked-up details have
		// error type 5 is lowered to DEBUG. Any Exception from the database lookup, including a
		// NullPointerException from a null result, leaves ERROR.
		Priority p = Priority.ERROR;
		if (e instanceof AbiException) {
			AbiException abiException = (AbiException) e;
			if (abiException.getId() != 0) {
				try {
					AbiException abiExceptionWithDetails = new JDBCErrorDAO().getAbiExceptionWithId(String.valueOf((abiException.getId())));
					if (abiExceptionWithDetails.getErrorType() == 5) {
						p = Priority.DEBUG;
					}
				} catch (Exception e1) {
					//nothing to do
				}
			}
		}
		return p;
	}
	
	public static void logException(Exception e){
		logException(e, "");
	}

	/**
	 * Log a given XML object to the TOM logger
	 * @param obj - object to be logged
	 * @param logDesc - log description
	 * @param logType - log level	: Valid values DEBUG/INFO/ERROR/WARN/FATAL
	 */
	public static void logXmlObject(Object obj, String logDesc, String logType) {
        // Each level check runs before serializing, so the XML is built only when that level is
        // enabled. An unrecognised logType logs nothing, and a null logType throws
        // NullPointerException.
        if (logType.equalsIgnoreCase(logLevel_DEBUG) && log.isDebugEnabled() )	log.debug(logDesc + " " + getObjectAsXmlString(obj));
		else if (logType.equalsIgnoreCase(logLevel_INFO) && log.isInfoEnabled() ) log.info(logDesc + " " + getObjectAsXmlString(obj));
		else if (logType.equalsIgnoreCase(logLevel_WARN) && log.isEnabledFor(Priority.WARN)) log.warn(logDesc + " " + getObjectAsXmlString(obj));
		else if (logType.equalsIgnoreCase(logLevel_ERROR) && log.isEnabledFor(Priority.ERROR))  log.error(logDesc + " " + getObjectAsXmlString(obj));
		else if (logType.equalsIgnoreCase(logLevel_FATAL) && log.isEnabledFor(Priority.FATAL))  log.fatal(logDesc + " " + getObjectAsXmlString(obj));
	}

	private static String getObjectAsXmlString(Object obj){		
		StringWriter sw = new StringWriter();	    
		x.marshal(obj, new CompactWriter(sw));
		String s=sw.toString();		
		return s;			
	}

}
