/*
 * Builds a mobile-signature order for one line through the private order helper, fills in the
 * fields its request type needs, and hands it to the OrderManagement insert method for that type.
 * Each public method checks the line number with MobilImzaCommonFunction.validateMsisdn before
 * building anything. initiateRenewal lets every exception reach its caller. The two
 * OperationResult methods turn an AbiWsException into a result with its own code and message, and
 * any other exception into WebServiceSupport.failure. The helper gets the user and the order shell
 * from MimzaRequestSupport, then puts a fresh Status and, when it lacks one, a MimzaInfo on the
 * first product, so callers can write into both.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.MimzaInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.User;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.abi.utils.OperationResult;
import com.sysabex.abi.utils.mobilImza.MobilImzaCommonFunction;

import java.util.Date;

/**
 * Certificate renewal, suspension/activation and unsubscription requests from the certificate
 * authority's channel, each entered as the mobile-signature order of its type for the line.
 */
public class WebServiceEBIMimzaOperationsBean extends AbiAbstractBean {

	/**
	 * The entry user name order() falls back to when the operator is null or blank;
	 * initiateRenewal and mImzaCertificateRenewalRequest pass no operator, so their orders always
	 * carry it.
	 */
	public static final String EBI_USER = "EBI";
	/**
	 * Both status names are compared with equalsIgnoreCase, so "suspended" or "Active" also select
	 * the status-change branch.
	 */
	public static final String CERTIFICATE_SUSPENDED = "SUSPENDED";
	public static final String CERTIFICATE_ACTIVE = "ACTIVE";
	/**
	 * The XBox status strings written into ProductExternalDetails, the first for a suspension and
	 * the second for an activation.
	 */
	static final String XBOX_SUSPENDED = "suspendedlocally";
	static final String XBOX_ACTIVE = "active";

	/** A certificate renewal for the line contactId; answers the new order's id. */
	public String initiateRenewal(String contactId, String identityNo, String serialNo) throws Exception {
		// The line is checked before the order is built; this method has no catch, so whatever
		// validateMsisdn or order() throws reaches the caller unchanged.
		new MobilImzaCommonFunction().validateMsisdn(contactId);
		Order order = order(CommonStaticCodes.ABI_MIMZA_CERTICATERENEWAL_ORDERTYPE_ID, contactId, identityNo, null);
		// order() guarantees a MimzaInfo on the first product, so the serial number can be written
		// straight into it as the contract number.
		order.getProducts()[0].getMimzaInfo().setMimzaContractNumber(serialNo);
		// The saved order's id is answered as text; a null id would come back as the string
		// "null".
		return String.valueOf(WebServiceSupport.orderManagement().insertMimzaCertificateRenewal(order).getId());
	}

	/** The line identityID's mobile-signature subscription ends, for deactivationReason. */
	public OperationResult mImzaUnsubscriptionRequest(String corporateID, String identityID, String status, String operator, int deactivationReason) {
		try {
			new MobilImzaCommonFunction().validateMsisdn(identityID);
			// No citizen number is passed, so order() sets no customer on this order; a non-blank
			// operator, trimmed, becomes the entry user instead of EBI.
			Order order = order(CommonStaticCodes.ABI_MIMZA_UNSUBSCRIPTION_ORDERTYPE_ID, identityID, null, operator);
			// The institution id falls back to 0 when corporateID is null or not a number, e.g. "
			// 42 " gives 42 and "abc" gives 0.
			order.getProducts()[0].getMimzaInfo().setCompanyId(parseInt(corporateID));
			// The reason and status travel in the fresh Status that order() put on the product, as
			// its error code and user description; reason 3 is stored as "3".
			order.getProducts()[0].getFlowStatus().setErrorCode(String.valueOf(deactivationReason));
			order.getProducts()[0].getFlowStatus().setUserDescription(status);
			Order saved = WebServiceSupport.orderManagement().insertMimzaUnSubscription(order);
			// Result code 0, with the new order id as the description, marks success to the
			// caller.
			return WebServiceSupport.result(0, String.valueOf(saved.getId()));
		} catch (AbiWsException e) {
			return WebServiceSupport.result(e.getErrorCode(), e.getMessage());
		} catch (Exception e) {
			return WebServiceSupport.failure(e);
		}
	}

	/**
	 * SUSPENDED or ACTIVE changes the certificate's status (order type 10 or 11); any other status
	 * renews the certificate (13).
	 */
	public OperationResult mImzaCertificateRenewalRequest(String certificateStatus, String identityNo, String TCKN, String serialNo, Date expireDate) {
		try {
			new MobilImzaCommonFunction().validateMsisdn(identityNo);
			OrderManagement om = WebServiceSupport.orderManagement();
			Order saved;
			// A null status, or any other value such as "EXPIRED", falls through to the renewal
			// branch.
			if (CERTIFICATE_SUSPENDED.equalsIgnoreCase(certificateStatus) || CERTIFICATE_ACTIVE.equalsIgnoreCase(certificateStatus)) {
				int type = CERTIFICATE_SUSPENDED.equalsIgnoreCase(certificateStatus) ? CommonStaticCodes.ABI_MIMZA_SUSPEND_ORDERTYPE_ID
						: CommonStaticCodes.ABI_MIMZA_ACTIVATE_ORDERTYPE_ID;
				Order order = order(type, identityNo, TCKN, null);
				order.getProducts()[0].getMimzaInfo().setMimzaContractNumber(serialNo);
				// the status the certificate is to take on the XBox, as the status-change processes read it: the
				// authority's suspension is not one for payment, so its own ACTIVE lifts it
				order.getProducts()[0].setProductExternalDetails(new com.sysabex.abi.model.ProductExternalDetails());
				order.getProducts()[0].getProductExternalDetails().setXboxMinovanStatus(
						CERTIFICATE_SUSPENDED.equalsIgnoreCase(certificateStatus) ? XBOX_SUSPENDED : XBOX_ACTIVE);
				saved = om.insertMimzaCertificateStatusChange(order);
			} else {
				// Only the renewal branch carries expireDate, which becomes the order's initial
				// request date.
				Order order = order(CommonStaticCodes.ABI_MIMZA_CERTICATERENEWAL_ORDERTYPE_ID, identityNo, TCKN, null);
				order.getProducts()[0].getMimzaInfo().setMimzaContractNumber(serialNo);
				order.setInitialRequestDate(expireDate);
				saved = om.insertMimzaCertificateRenewal(order);
			}
			return WebServiceSupport.result(0, String.valueOf(saved.getId()));
		} catch (AbiWsException e) {
			// An AbiWsException keeps its own code and message. Every other exception goes through
			// WebServiceSupport.failure, including the AbiException order() throws for a malformed
			// citizen number.
			return WebServiceSupport.result(e.getErrorCode(), e.getMessage());
		} catch (Exception e) {
			return WebServiceSupport.failure(e);
		}
	}

	private Order order(int orderTypeId, String msisdn, String tckn, String operator) throws AbiException {
		// Every order this bean enters is made under the same user shape: the bank application
		// reference id in both id slots and the certificate-renewal entry module. Only the user
		// name differs.
		User user = MimzaRequestSupport.user(operator == null || operator.trim().length() == 0 ? EBI_USER : operator.trim(),
				Integer.valueOf(CommonStaticCodes.ABI_APPLICATION_BANK_REF_ID), Integer.valueOf(CommonStaticCodes.ABI_APPLICATION_BANK_REF_ID),
				Integer.valueOf(CommonStaticCodes.ABI_APPL_MODULE_ID_MIMZA_CERTICATERENEWAL_ENTRY));
		Order order = MimzaRequestSupport.order(orderTypeId, msisdn, user);
		order.getProducts()[0].setFlowStatus(new com.sysabex.abi.model.Status());
		// The citizen number is optional. When given, its trimmed form must be 11 digits not
		// starting with 0: "12345678901" passes, while "01234567890" or "1234" throws
		// AbiException.
		if (tckn != null && tckn.trim().length() > 0) {
			if (!tckn.trim().matches("[1-9][0-9]{10}")) {
				throw new AbiException("T.C Kimlik No bilgisi 11 haneli olmalidir!");
			}
			// The customer is built from the citizen number alone, with the id type and
			// nationality fixed as set below; no name is given.
			PersonalCustomer customer = new PersonalCustomer();
			IdInfo idInfo = new IdInfo();
			idInfo.setIdType(Integer.valueOf(1));
			idInfo.setNationality("1");
			idInfo.setTcCitizenNo(Long.valueOf(tckn.trim()));
			customer.setIdInfo(idInfo);
			order.setCustomer(customer);
		}
		if (order.getProducts()[0].getMimzaInfo() == null) {
			order.getProducts()[0].setMimzaInfo(new MimzaInfo());
		}
		return order;
	}

	/**
	 * Trims and parses the string; any failure, a null input included, yields 0 instead of an
	 * exception.
	 */
	private static int parseInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
