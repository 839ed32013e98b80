package com.sysabex.abi.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * * SMS Gonderim isleminin yapildigi util sinifi. *
 */
public class SMSHelper {

	/** Session id */
	private String sessionId = null;
	/** sms xml web service url */
	private String smsUrl;
	/** user name of the web service */
	private String smsUser;
	/** Password of the web service user */
	private String smsPassword;
	/** Roaming service code of the web service */
	private String smsServiceCode;
	/** Register command code */
	public static final String REGISTERCMD = "REGISTER";
	/** Send SMS command code */
	public static final String SENDCMD = "SENDSMS";
	/** Command */
	public static final String PCMD = "cmd";
	/** Request user */
	public static final String PUSER = "pUser";
	/** Password of the user */
	public static final String PPASSWORD = "pPwd";
	/** Session id received after sending register command */
	public static final String PSESSIONID = "pSessionId";
	/** Sevice id of the roaming message */
	public static final String PSERVICECODE = "pService_Code";
	/** Sub service id of the roaming message */
	public static final String PSUBSERVICECODE = "pSubService_Code";
	/** MSISDN of the destination number */
	public static final String PMSISDN = "pMsisdn";
	/** Message text */
	public static final String PCONTENT = "pContent";
	/** Notification flag */
	public static final String PNOTIFICATIONREQ = "pNreq";
	/** Result code which indicates success/failure */
	public static final String PRETURNCODE = "pRetCode";
	/** Error description */
	public static final String PERRORCODE = "pErrCode";
	/** Multiplier for Turkish or any other special chars */
	public static final String PMULTIPLIER = "pMultiplier";

	/** Parameter delimeter */
	public static final String DELIMITER = "&";
	/** Parameter assignment */
	public static final String EQUAL = "=";
	/** Internal user id; third parties use their own user id */
	public static final String USER = "CSI_TEST";
	/** Internal password; third parties use their own password */
	public static final String PASSWORD = "PASSWORD_PLACEHOLDER";

	/**
	 * Creates request string using send sms parameters which is required to
	 * send sms.
	 * 
	 * @param sessionId
	 * @param serviceId
	 * @param subServiceId
	 * @param msisdn
	 * @param content
	 * @param notificationFlag
	 * @return Request as string
	 */
	public static String createRequestString(String cmd, String sessionId, String serviceId, String subServiceId, String msisdn, String content, String notificationFlag, String multiplier) {
		String requestString = null;
		// Values are URL-encoded (UTF-8). User, password and sub service code are always sent with
		// empty values.
		requestString = "cmd=" + cmd + "&" + PUSER + "=" + "&" + PPASSWORD + "=" + "&" + PSESSIONID + "=" + encode(sessionId) + "&" + PSERVICECODE + "=" + encode(serviceId) + "&" + PSUBSERVICECODE + "=" + "&" + PMSISDN + "=" + encode(msisdn) + "&" + PCONTENT + "=" + encode(content) + "&" + PNOTIFICATIONREQ + "=" + encode(notificationFlag) + "&" + PMULTIPLIER + "=" + encode(multiplier);

		return requestString;
	}

	/**
	 * Creates Register request string.
	 * 
	 * @param userName
	 * @param password
	 * @return Request string
	 */
	public static String createRequestString(String cmd, String userName, String password) {
		String requestString = null;

		// Example: ("REGISTER", "u", "p") gives "cmd=REGISTER&pUser=u&pPwd=p".
		requestString = "cmd=" + cmd + "&" + PUSER + "=" + encode(userName) + "&" + PPASSWORD + "=" + encode(password);

		return requestString;
	}

	/**
	 * Variant without the multiplier parameter, which is needed for Turkish
	 * and other special chars.
	 * 
	 * Creates request string using send sms parameters which is required to
	 * send sms.
	 * 
	 * @param sessionId
	 * @param serviceId
	 * @param subServiceId
	 * @param msisdn
	 * @param content
	 * @param notificationFlag
	 * @return Request as string
	 */
	public static String createRequestString(String cmd, String sessionId, String serviceId, String subServiceId, String msisdn, String content, String notificationFlag) {
		String requestString = null;
		// Same as the eight-argument form, minus the trailing pMultiplier pair.
		requestString = "cmd=" + cmd + "&" + PUSER + "=" + "&" + PPASSWORD + "=" + "&" + PSESSIONID + "=" + encode(sessionId) + "&" + PSERVICECODE + "=" + encode(serviceId) + "&" + PSUBSERVICECODE + "=" + "&" + PMSISDN + "=" + encode(msisdn) + "&" + PCONTENT + "=" + encode(content) + "&" + PNOTIFICATIONREQ + "=" + encode(notificationFlag);

		return requestString;
	}

	/** The value as a form parameter (UTF-8 URL encoding); null stays null. */
	private static String encode(String value) {
		try {
			return value == null ? null : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Posts the request to the SMS web service using HTTP protocol
	 * 
	 * @param requestString
	 * @return Response of service
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws SocketTimeoutException
	 * @throws SocketException
	 */
	public static String sendRequest(String smsUrl, String requestString) throws MalformedURLException, IOException, SocketTimeoutException, SocketException {
		String outputLine = null;

		URL url = new URL(smsUrl);

		URLConnection connection = url.openConnection();
		// Must be set before getOutputStream. On an HTTP URL it also makes the request a POST.
		connection.setDoOutput(true);

		// send request
		PrintWriter out = new PrintWriter(connection.getOutputStream());
		// println adds a line separator after the body. The output must be written and closed
		// before getInputStream, which sends the request and waits for the reply.
		out.println(requestString);
		out.close();

		// read the first line of the HTTP response
		BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		// Only the first line is returned; the result is null when the body is empty.
		try {
			outputLine = rd.readLine();
		} finally {
			rd.close();
		}

		return outputLine;
	}

	/**
	 * Retrieves any parameter value from the response or request string
	 * 
	 * @param parameterSet
	 *        : Request or response string which is the result of HTTP
	 *        operation
	 * @param parameter
	 *        : Parameter whose value will be retrieved.
	 * @return Parameter value
	 */
	public static String getParameterValue(String parameterSet, String parameter) {
		String value = null;
		int end, start;

		// parameterSet must not be null. The first occurrence of the name is used, wherever it
		// appears. Example: for "pRetCode=0&pErrCode=OK" and "pErrCode", the name starts at 11 and
		// the value at 20. No later '&' follows, so the end is 22, giving "OK".
		start = parameterSet.indexOf(parameter);

		if (start == -1) {
			return null;
		}

		start = parameterSet.indexOf(EQUAL, start + 1) + 1;
		end = parameterSet.indexOf(DELIMITER, start);
		// the last parameter has no trailing delimiter
		if (end == -1) {
			end = parameterSet.length();
		}

		value = parameterSet.substring(start, end);
		return value;
	}
}
