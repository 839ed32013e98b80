package com.sysabex.abi.utils.mobilImza;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.wpbx.util.WpbxServiceUtil;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticFunctions;
import com.sysabex.toska.ejb.CustomerOperations;
import com.sysabex.toska.ejb.CustomerOperationsHome;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperationsHome;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.IDInfo;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.core.CttResult;

import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import webservices.MobileSignatureSubscriptionRemote;

/**
 * Helpers of the mobile-signature web services and processes: input checks and date arithmetic.
 */
public class MobilImzaUtil {

	public static Logger logger = Logger.getLogger("TOM");

	private static final String TOUCHTRACK_OPERATIONCODE = "CTT001";

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	private static final Locale TURKISH = new Locale("tr", "TR");

	private static final Pattern ICCID = Pattern.compile("[0-9]{19}F");

	/**
	 * Throws when the address is not of the form name@domain.tld.
	 */
	public static void validateEmailAddress(String emailAddress) throws AbiException {
		if (emailAddress == null || !EMAIL.matcher(emailAddress.trim()).matches()) {
			throw new AbiException("Gecersiz eposta adresi: " + emailAddress);
		}
	}

	public static String toTurkishUpperCase(String value) {
		return value == null ? null : value.toUpperCase(TURKISH);
	}

	/**
	 * True when every character of value is one of the characters of alphabet.
	 */
	public static boolean searchString(String alphabet, String value) {
		for (int i = 0; i < value.length(); i++) {
			if (alphabet.indexOf(value.charAt(i)) < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when the whole of value is a real date in the formatter's pattern.
	 */
	public static boolean validateDate(String value, SimpleDateFormat formatter) {
		formatter.setLenient(false);
		try {
			return value != null && formatter.format(formatter.parse(value.trim())).equals(value.trim());
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * Now, moved by amount units of the Calendar field.
	 */
	public static Date dateAdd(int field, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(field, amount);
		return calendar.getTime();
	}

	/**
	 * True when the line holds a mobile-signature subscription on XBox: its status answer is
	 * "e0000#&lt;status&gt;" (active or suspended); false when XBox answers that the line has none
	 * (e5101). Throws when XBox cannot be reached or answers anything else.
	 */
	public static boolean isSubscribedForMimza(String msisdn) throws Exception {
		MobileSignatureSubscriptionRemote mImzaEjb = CommonStaticFunctions.getMimzaXboxBean();
		if (mImzaEjb == null) {
			throw new Exception("XBox mobile signature service is not reachable");
		}
		String xboxResult = mImzaEjb.getStatus(msisdn, null, null);
		String[] fields = xboxResult == null ? new String[0] : xboxResult.split("#");
		if (fields.length == 2 && fields[0].startsWith("e0000")) {
			return true;
		}
		if (fields.length >= 1 && fields[0].startsWith("e5101")) {
			return false;
		}
		throw new Exception("XBox getStatus for " + msisdn + " answered " + xboxResult);
	}

	/**
	 * The CRM's TPARAM value of the parameter code; the WPBX utility holds the same lookup.
	 */
	public static String getParameterValue(int paramCode) throws AbiException {
		return WpbxServiceUtil.getParameterValue(paramCode);
	}

	/**
	 * Throws IllegalArgumentException naming the argument when it is null or empty.
	 */
	public static void assertNonZeroLength(String arg, String argName) {
		if (arg == null || arg.length() == 0) {
			throw new IllegalArgumentException("Error occured when checking argument, " + argName + " is missing,value=" + arg);
		}
	}

	/**
	 * Throws IllegalArgumentException naming the argument when it is not an int.
	 */
	public static void assertInteger(String arg, String argName) {
		try {
			Integer.parseInt(arg);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Error occured when checking argument, " + argName + " is Not an Integer(Number),value=" + arg);
		}
	}

	/**
	 * Throws IllegalArgumentException naming the argument when it is not a long.
	 */
	public static void assertLong(String arg, String argName) {
		try {
			Long.parseLong(arg);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Error occured when checking argument, " + argName + " is Not a Long(Number),value=" + arg);
		}
	}

	/**
	 * An ICCID is 19 digits followed by 'F'; anything else throws IllegalArgumentException.
	 */
	public static void checkIccid(String iccid) {
		if (iccid == null || !ICCID.matcher(iccid).matches()) {
			throw new IllegalArgumentException(" ICCID is not valid " + iccid + " Valid Format is 9999999999999999999F (19 digits ending with 'F')");
		}
	}

	/**
	 * The two-letter country code of a nationality given as a two- or three-letter country code
	 * ("TC", the Turkish citizen mark, gives "TR"); "" when the value names no country.
	 */
	public static String getCountryShortNum(String nationality) {
		if (nationality == null) {
			return "";
		}
		String code = nationality.trim().toUpperCase(Locale.ENGLISH);
		if ("TC".equals(code)) {
			return "TR";
		}
		for (String country : Locale.getISOCountries()) {
			if (country.equals(code) || (code.length() == 3 && new Locale("", country).getISO3Country().equals(code))) {
				return country;
			}
		}
		return "";
	}

	/**
	 * True when the CRM customer that owns the GSM carries the identity number: the citizen number
	 * of a Turkish citizen, otherwise one of the customer's identification numbers.
	 */
	public static boolean isProductOwner(GSM gsm, String identityCardNo, boolean isTCCitizen) throws Exception {
		CustomerOperations customerOperationsEJB = (CustomerOperations) AbiConnectionHelper.getEJB("CustomerOperationsEJB",
				CustomerOperationsHome.class, CustomerOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
		com.sysabex.toska.model.Customer owner = customerOperationsEJB.readCustomerInfo(gsm.getCustomer(), null);
		if (isTCCitizen) {
			return owner instanceof PersonalCustomer && ((PersonalCustomer) owner).getPersonalInfo() != null
					&& identityCardNo.equals(((PersonalCustomer) owner).getPersonalInfo().getCitizenNumber());
		}
		Vector idInfos = customerOperationsEJB.getCustomerIdentifications(owner.getId(), null);
		for (int i = 0; i < idInfos.size(); i++) {
			if (identityCardNo.equals(((IDInfo) idInfos.get(i)).getIdNo())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Records a customer touch in the CRM for a step of a mobile-signature order, under the
	 * service request, activity and module given, as the barring steps do. A failure is logged
	 * and dropped, so that the process goes on.
	 */
	public static void insertTouchTrack(String srCode, String activityCode, String moduleName, Customer customer, Product product, Order order) {
		try {
			CustomerTouchTrackOperations touchTrack = (CustomerTouchTrackOperations) AbiConnectionHelper.getEJB("CustomerTouchTrackOperationsEJB",
					CustomerTouchTrackOperationsHome.class, CustomerTouchTrackOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
			User user = order.getEntryUser();
			Long touchId = product.getTouchId() == null || product.getTouchId().equals("") ? null : new Long(product.getTouchId());
			Integer callerType = product.getCallerType() == null || product.getCallerType().equals("") ? null : Integer.valueOf(product.getCallerType());
			String transactionDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TURKISH).format(new Date());
			String dealerCode = user.getChannel() == null ? null : user.getChannel().getDealerCode();
			CttResult cttResult = touchTrack.manageTouchTrack(TOUCHTRACK_OPERATIONCODE, transactionDate, user.getUsername(), touchId,
					product.getGsmno() + "", customer.getId(), callerType, null, moduleName, dealerCode, null, null, srCode, activityCode,
					null, String.valueOf(order.getId()), null, null, null, null, product.getIpAddress(), null, null, null,
					InetAddress.getLocalHost().getHostAddress(), null, null);
			if (cttResult.getResultCode().intValue() != 0) {
				logger.error("Touch Track Servisi log hatasi : " + cttResult.getResultDesc());
			}
		} catch (Exception e) {
			logger.error("Touch track of order " + order.getId() + " failed: " + e.getMessage());
		}
	}
}
