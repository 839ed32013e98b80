/*
 * Gives the VPN process steps one static entry point to the VPN and tariff EJBs, the ATOM rule
 * checks and the VPN configuration. Most methods get the VPNOperations EJB, pass the call through
 * and rethrow any failure as AbiException, so callers handle a single exception type. Short-number
 * selection chains several of them: generateRandomShortNum draws numbers until ctrlReservedNumber
 * finds no reserved prefix, and isAvailablePrivateNumber then needs both a uniqueness check
 * against the user group and a prefix rule between the attach code and the short number. The
 * getDefault methods scan VPN lookup lists for the entry flagged as default.
 */
package com.sysabex.abi.process.step.vpn;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.atom.AtomQueryOperationsClient;
import com.sysabex.abi.utils.toska.VPNOperationsClient;
import com.sysabex.toska.ejb.core.VPNOperations;
import com.sysabex.toska.model.vpn.VPNAccessInfo;
import com.sysabex.toska.model.vpn.VPNLookUpValue;
import com.sysabex.toska.util.core.VPNOperationsUtils;
import com.sysabex.totem.ejb.TariffChange;
import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.NumberingPlanItem;
import com.sysabex.vpn.model.User;

import javax.naming.NamingException;

import org.apache.commons.math.random.JDKRandomGenerator;
import org.apache.commons.math.random.RandomData;
import org.apache.commons.math.random.RandomDataImpl;

public final class VpnServiceUtil {
	/**
	 * Product type code that the add-user steps pass to findGSMSubscription to detect an MSISDN
	 * that already has an MVPN subscription.
	 */
	public static final int CTYPEPRD_MVPN = 53;
	/**
	 * Service code sent with both the activation and the deactivation rule-control calls.
	 */
	public static final int TOTEM_VPN_SERVICE_CODE = 128;

	/**
	 * Lookup keys for VPNOperationsClient.getVPNParams used by the getDefault methods; they are
	 * not final, so any code can reassign them.
	 */
	public static String VPNPARAMS_DPLANPROFILE = "DPLANPROFILE";
	public static String VPNPARAMS_RNPROFILE = "RNPROFILE";
	public static String VPNPARAMS_ANNLANGUAGE = "ANNLANGUAGE";

	private VpnServiceUtil() {
		// Throwing as well as being private means that even reflective instantiation fails.
		throw new AssertionError();
	}

	public static TariffChange getTariffChangeEjb() throws AbiException {
		try {
			return (TariffChange) AbiConnectionHelper
					.getTotemEJB("totem/TariffChange");
		} catch (NamingException e) {
			// A JNDI lookup failure reaches callers only as an AbiException.
			throw AbiException.asAbiException(e);
		}
	}

	public static VPNOperations getVpnOperationsEjb() throws AbiException {
		return VPNOperationsClient.getVpnOperationsEjb();
	}

	public static void deactivationRuleControl(String msisdn)
			throws AbiException, Exception {
		AtomQueryOperationsClient.deactivationRuleControl(null, null, msisdn,
				TOTEM_VPN_SERVICE_CODE,
				VPNOperationsUtils.getDeactRuleCtrlChnOprId());
	}

	public static void activationRuleControl(String msisdn) throws AbiException, Exception{
		
		// The channel operation id is read from VPNOperationsUtils on every call, as it is in
		// deactivationRuleControl.
		AtomQueryOperationsClient.activationRuleControl(null, null, msisdn, TOTEM_VPN_SERVICE_CODE, VPNOperationsUtils.getActRuleCtrlChnOprId());
		
	}
	
	public static boolean isAvailablePrivateNumber(String userGroupReferenceId,
			int attachCode, String shortNum) throws AbiException {
		// The private number checked for uniqueness is the attach code followed by the short
		// number, e.g. attachCode 12 and shortNum "345" give "12345"; with attachCode 0 it is just
		// "345".
		String privateNumber = shortNum;
		if (attachCode != 0) {
			privateNumber = new StringBuilder().append(attachCode)
					.append(shortNum).toString();
		}
		// Both rules must hold: the combined number must be unused in the group, and the short
		// number must not begin with the same two characters as the attach code.
		if (isUniquePrivateNumber(userGroupReferenceId, privateNumber)
				&& ctrlAttachCodeShortNumFirstChars(attachCode, shortNum)) {
			return true;
		}
		return false;
	}

	private static boolean ctrlAttachCodeShortNumFirstChars(int attachCode,
			String shortNum) {
		if (attachCode == 0) {
			// Without an attach code the private number is the bare short number, so the prefix
			// rule does not apply.
			return true;
		}

		return ctrlAttachCodeShortNumFirstCharsN(attachCode, shortNum, 2);
	}

	private static boolean ctrlAttachCodeShortNumFirstCharsN(int attachCode,
			String shortNum, int charCount) {
		int to = charCount;
		// If the attach code or the short number has fewer than charCount characters, there is
		// no prefix of that length to compare, so the rule passes.
		if (String.valueOf(attachCode).length() < to || shortNum.length() < to) {
			return true;
		}
		// Example: attachCode 12 and shortNum "1234" both start with "12", so the number is
		// rejected; shortNum "5234" passes. An attach code of 5 is only one character long and
		// passes at the earlier check.
		return !(String.valueOf(attachCode).substring(0, to).equals(shortNum
				.substring(0, to)));
	}

	private static boolean isUniquePrivateNumber(String userGroupReferenceId,
			String privateNumber) throws AbiException {
		// The service returns a count of existing matches, and only zero counts as unique.
		return (checkUniquePrivateNumber(userGroupReferenceId, privateNumber)
				.intValue() == 0);
	}

	public static Integer checkUniquePrivateNumber(String userGroupReferenceId,
			String privateNumber) throws AbiException {
		// If the EJB call throws any exception, it is converted with AbiException.asAbiException;
		// the wrappers below follow the same pattern.
		VPNOperations vpnOperations = getVpnOperationsEjb();
		try {
			return vpnOperations.checkUniquePrivateNumber(userGroupReferenceId,
					privateNumber);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	public static User addUser(User user, int attachCode, int tmCode,
			String tamTboCode, VPNAccessInfo vpnAccessInfo)
					throws AbiException {
		VPNOperations vpnOperations = getVpnOperationsEjb();
		try {
			return vpnOperations.addUser(user, attachCode, tmCode, tamTboCode,
					vpnAccessInfo);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	public static String checkGSM(String msisdn) throws AbiException {
		VPNOperations vpnOperations = getVpnOperationsEjb();
		try {
			return vpnOperations.checkGSM(msisdn);
		} catch (Exception e) {

			throw AbiException.asAbiException(e);
		}
	}

	public static Company getHoldingInfo2(String referenceId)
			throws AbiException {
		VPNOperations vpnOperations = getVpnOperationsEjb();
		try {
			return vpnOperations.getHoldingInfo2(referenceId);
		} catch (Exception e) {

			throw AbiException.asAbiException(e);
		}
	}

	public static int deleteUser(User user, int tmCode, String tamTboCode,
			VPNAccessInfo vpnAccessInfo, int reasonId) throws AbiException {
		VPNOperations vpnOperations = getVpnOperationsEjb();
		try {
			return vpnOperations.deleteUser(user, tmCode, tamTboCode,
					vpnAccessInfo, reasonId);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	public static String getParameter(String parameterCode) throws AbiException {
		VPNOperations vpnOperations = getVpnOperationsEjb();
		try {
			return vpnOperations.getParameter(parameterCode);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	public static User getUserFromTelNo(String telNo) throws AbiException {
		VPNOperations vpnOperations = getVpnOperationsEjb();
		try {
			return vpnOperations.getUserFromTelNo(telNo);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	public static NumberingPlanItem queryNumberPlan(String userGroupReferenceId)
			throws AbiException {
		VPNOperations vpnOperations = getVpnOperationsEjb();
		try {
			return vpnOperations.queryNumberPlan(userGroupReferenceId);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	public static String generateRandomShortNum() throws AbiException {
		// Draws again until no reserved prefix matches; there is no limit on the number of
		// attempts.
		String random = generateRandomNum();
		while (ctrlReservedNumber(random) != null) {
			random = generateRandomNum();
		}
		return random;
	}

	private static String generateRandomNum() {
		// A new generator is built on each call. Both bounds come from configuration and are
		// inclusive in nextInt, so the result is always between them. A missing or non-numeric
		// bound throws NumberFormatException.
		RandomData randomData = new RandomDataImpl(new JDKRandomGenerator());
		return String.valueOf(randomData.nextInt(
				Integer.valueOf(
						AbiConfigurator
						.getProperty("VPN.SHORT_NUM.LOWER_BOUND")).intValue(),
						Integer.valueOf(
								AbiConfigurator
								.getProperty("VPN.SHORT_NUM.UPPER_BOUND")).intValue()));
	}

	public static String ctrlReservedNumber(String shortNumber)
			throws AbiException {
		// Two levels of CSV: the property lists VPN parameter codes, and each parameter's value
		// lists reserved prefixes, e.g. codes "A,B", where parameter A holds "11,112".
		String[] reservedParams = AbiConfigurator.getProperty(
				"VPN.SHORT_NUM.RESERVED").split(",");
		for (String parameterCode : reservedParams) {
			String[] reservedNumArr = getParameterCSV(parameterCode);
			for (String reservedNum : reservedNumArr) {
				// A prefix match is enough, so reserved "11" blocks "1100". The first prefix that
				// matches is returned as the reason, and null means the number is free.
				if (shortNumber.startsWith(reservedNum)) {
					return reservedNum;
				}
			}
		}
		return null;
	}

	private static String[] getParameterCSV(String parameterCode)
			throws AbiException {
		String reservedListCSV = getParameter(parameterCode);
		// The parameter must exist, because a null value would fail on split.
		return reservedListCSV.split(",");
	}

	/**
	 * VPN parametrelerinden varsayilan olarak isaretli DialPlan profilini
	 * dondurur.
	 */
	public static String getDefaultDialPlanProfile() throws AbiException {
		String defaultDialPlanProfile = "";
		VPNLookUpValue[] dialPlanProfileList = VPNOperationsClient
				.getVPNParams(VPNPARAMS_DPLANPROFILE);

		VPNLookUpValue tmp;
		// The loop does not stop at the first hit, so if several entries are flagged as default
		// the last one wins. If none is flagged, the empty string is returned.
		for (int i = 0; i < dialPlanProfileList.length; i++) {
			tmp = dialPlanProfileList[i];
			if (tmp.isDefault()) {
				defaultDialPlanProfile = tmp.getValue();
			}
		}

		return defaultDialPlanProfile;
	}

	/**
	 * VPN parametrelerinden varsayilan olarak isaretli ReservedNumber
	 * profilini dondurur.
	 */
	public static String getDefaultReservedNumberProfile() throws AbiException {
		String defaultReservedNumberProfile = "";
		VPNLookUpValue[] reservedNumberProfileList = VPNOperationsClient
				.getVPNParams(VPNPARAMS_RNPROFILE);

		VPNLookUpValue tmp;
		// Same scan as for the dial plan: the last default entry wins, and an empty string is
		// returned when none is flagged.
		for (int i = 0; i < reservedNumberProfileList.length; i++) {
			tmp = reservedNumberProfileList[i];
			if (tmp.isDefault()) {
				defaultReservedNumberProfile = tmp.getValue();
			}
		}

		return defaultReservedNumberProfile;
	}

	/**
	 * VPN parametrelerinden varsayilan olarak isaretli AnnouncementLanguage
	 * degerini dondurur.
	 */
	public static String getDefaultLanguage() throws AbiException {
		String defaultLanguage = "";
		VPNLookUpValue[] languageList = VPNOperationsClient
				.getVPNParams(VPNPARAMS_ANNLANGUAGE);

		VPNLookUpValue tmp;

		// The last flagged entry wins here too, and an empty string is returned if no language is
		// flagged.
		for (int i = 0; i < languageList.length; i++) {
			tmp = languageList[i];

			if (tmp.isDefault()) {
				defaultLanguage = tmp.getValue();
			}
		}
		return defaultLanguage;
	}
}
