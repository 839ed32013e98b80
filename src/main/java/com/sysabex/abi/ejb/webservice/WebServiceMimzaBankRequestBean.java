/*
 * Each subscription entry point builds a MimzaWSInputDO through MimzaRequestSupport.request, runs
 * it through a validator with validate, and passes it to enter. enter builds a new-subscription
 * order, fills in its customer, package and MimzaInfo, and saves it with insertMimzaBankRequest.
 * Standard requests are entered under the bank application reference and digital ones under the
 * digital-bank reference. sendMobilImzaRequest and changeMobilImzaPackage first authenticate a
 * bank user, whose offer and payer line then flow into the order. insertMimzaRequestValidation
 * only checks and reports. validate is package-visible and is reused by the public-body and
 * institution beans.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.ejb.webservice.mimza.validators.MimzaBaseValidator;
import com.sysabex.abi.ejb.webservice.mimza.validators.MimzaDigitalValidator;
import com.sysabex.abi.ejb.webservice.mimza.validators.MimzaStandartValidator;
import com.sysabex.abi.ejb.webservice.mimza.validators.MimzaValidation;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.MimzaInfo;
import com.sysabex.abi.model.MimzaWSChangePacketDO;
import com.sysabex.abi.model.MimzaWSInputDO;
import com.sysabex.abi.model.MobileSignatureBankUser;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.abi.utils.MobilImzaSubscriptionResult;
import com.sysabex.abi.utils.MobileSignatureOperationResult;
import com.sysabex.abi.utils.OperationResult;
import com.sysabex.abi.utils.mobilImza.MimzaWSInput;
import com.sysabex.abi.utils.mobilImza.MobilImzaCommonFunction;
import com.sysabex.toska.ejb.core.MernisIntegration;
import com.sysabex.toska.ejb.core.MernisIntegrationHome;
import com.sysabex.toska.model.mernis.Identity;
import com.sysabex.toska.model.mernis.MernisOperationResult;

import java.util.Date;

/**
 * Mobile-signature subscription requests from banks and digital channels: each request is checked
 * by its validator, then entered as a mobile-signature order (MobilImzaProcess).
 */
public class WebServiceMimzaBankRequestBean extends AbiAbstractBean {

	/**
	 * Validation failures leave as AbiWsException, but failures while entering come back as a
	 * failure result. No bank user is passed, so the package is packetId exactly as given.
	 */
	public OperationResult insertMImzaRequest(String requestChannel, String customerName, String customerSurname,
			int customerIDType, String customerIDNo, String phone, String email, Date customerBirthDate,
			String address, int packetId, String city, String district, Date requestDate) throws AbiWsException {
		MimzaWSInputDO input = MimzaRequestSupport.request(requestChannel, customerName, customerSurname, city, customerBirthDate, phone,
				customerIDType, customerIDNo, email, requestDate);
		validate(new MimzaStandartValidator(), input);
		return enter(input, CommonStaticCodes.ABI_APPLICATION_BANK_REF_ID, packetId, null);
	}

	/**
	 * Reports Y/N flags and enters no order; customerIDType 1 marks an individual and is the only
	 * type for which the identity registry is consulted.
	 */
	public MobileSignatureOperationResult insertMimzaRequestValidation(String requestChannel, String customerName,
			String customerSurname, int customerIDType, String customerIDNo, String phone, String email, String address,
			String city, int packetId, String district, String merchantNo, Date requestDate) throws AbiWsException {
		MimzaWSInputDO input = MimzaRequestSupport.request(requestChannel, customerName, customerSurname, city, null, phone,
				customerIDType, customerIDNo, email, requestDate);
		MobileSignatureOperationResult result = new MobileSignatureOperationResult();
		try {
			new MobilImzaCommonFunction().validateMsisdn(phone);
			result.setIndividualCorporate(customerIDType == 1 ? "Y" : "N");
			// The && stops at a non-1 id type, so the registry lookup is made only for
			// individuals.
			result.setMernisControl(customerIDType == 1 && registered(requestChannel, customerIDNo, customerName, customerSurname) ? "Y" : "N");
			// A line counts as the caller's own when a product is found for the trimmed number.
			// Owner, SIM-card match and result code all follow that one test, and a missing
			// product gives -21.
			boolean ownLine = new MobilImzaCommonFunction().getProductByMSISDN(phone.trim()) != null;
			result.setOwnerUser(ownLine ? "Y" : "N");
			result.setSimcardMatch(ownLine ? "Y" : "N");
			result.setResultCode(ownLine ? 0 : -21);
			result.setResultDescription(ownLine ? "OK" : phone + " numarasi aktif bir hat degil");
		} catch (AbiWsException e) {
			throw e;
		} catch (Exception e) {
			// Any exception other than AbiWsException becomes code -99, with its message appended
			// to the general-error text.
			throw new AbiWsException(-99, "Genel Sistem Hatasi." + e.getMessage());
		}
		log.info("insertMimzaRequestValidation " + requestChannel + "/" + merchantNo + " " + input.getGsmNo() + ": " + result.getResultCode());
		return result;
	}

	/** Whether the identity registry (the CRM's Mernis integration) holds the citizen number under that name and surname. */
	private static boolean registered(String channel, String citizenNo, String name, String surname) throws Exception {
		// A missing or non-numeric citizen number, or a missing name or surname, answers false
		// without calling the registry.
		if (citizenNo == null || !citizenNo.trim().matches("[0-9]+") || name == null || surname == null) {
			return false;
		}
		MernisIntegration mernis = (MernisIntegration) AbiConnectionHelper.getEJB("MernisIntegrationEJB", MernisIntegrationHome.class,
				MernisIntegration.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
		com.sysabex.toska.model.User user = new com.sysabex.toska.model.User();
		user.setUid(channel);
		MernisOperationResult answer = mernis.queryIdentity(Long.valueOf(citizenNo.trim()), "2", "LM", 90, user, true);
		// Any registry result code other than 100 counts as not registered.
		if (answer.getResultCode() != 100) {
			return false;
		}
		Identity person = (Identity) answer.getReturnedObject();
		// Name and surname are trimmed and compared ignoring case, so " ali " matches "ALI".
		return name.trim().equalsIgnoreCase(person.getAdi()) && surname.trim().equalsIgnoreCase(person.getSoyadi());
	}

	public OperationResult insertMimzaDigitalRequest(String requestChannel, String customerName, String customerSurname,
			int customerIDType, String customerIDNo, String phone, String email, String address, String city,
			int packetId, String district, String merchantNo, Date requestDate, String imei, String imsi,
			String userIP) throws AbiWsException {
		MimzaWSInputDO input = MimzaRequestSupport.request(requestChannel, customerName, customerSurname, city, null, phone,
				customerIDType, customerIDNo, email, requestDate);
		// The request is built without a birth date, so the request date, formatted by
		// MimzaRequestSupport.formatDate, takes its place before the digital validator runs.
		input.setDigitalStandard("N");
		input.setBirthDate(MimzaRequestSupport.formatDate(requestDate));
		validate(new MimzaDigitalValidator(), input);
		// The device and network details are only logged; they are not put on the order.
		log.info("insertMimzaDigitalRequest " + merchantNo + " imei " + imei + " imsi " + imsi + " ip " + userIP);
		return enter(input, CommonStaticCodes.ABI_APPLICATION_DIGITAL_BANK_REF_ID, packetId, null);
	}

	public MobilImzaSubscriptionResult sendMobilImzaRequest(MimzaWSInput mimzaInput) throws AbiWsException {
		MobilImzaSubscriptionResult result = new MobilImzaSubscriptionResult();
		// Trimming happens before the input is converted, so the credentials and fields are
		// authenticated and validated in their trimmed form.
		mimzaInput.applyTrim();
		MimzaWSInputDO input = MimzaRequestSupport.request(mimzaInput);
		MobileSignatureBankUser bankUser;
		try {
			bankUser = MimzaRequestSupport.authenticate(input.getThirdPartyUserName(), input.getThirdPartyCode(), input.getThirdPartyPassword());
		} catch (AbiWsException e) {
			throw e;
		} catch (Exception e) {
			throw new AbiWsException(-99, "Genel Sistem Hatasi." + e.getMessage());
		}
		// Any non-blank digital-standard value, "N" included, makes the request digital.
		boolean digital = input.getDigitalStandard() != null && input.getDigitalStandard().trim().length() > 0;
		// The digital-channel permission is checked before validation, so an unauthorised bank
		// user gets -15 whatever else the request holds.
		if (digital && !bankUser.isAuthorizedForDigitalApplication()) {
			throw new AbiWsException(-15, "Banka kullanicisi dijital basvuru yapmaya yetkili degildir!");
		}
		// The cast gives both arms of the conditional the common validator type.
		validate(digital ? (MimzaBaseValidator) new MimzaDigitalValidator() : new MimzaStandartValidator(), input);
		// the POP code the order carries to the subscription manager, answered to the bank
		input.setPopCode(MobilImzaCommonFunction.getRandomPopCode());
		// packetId 0 is passed, so enter takes the package from the bank user's offer when there
		// is one.
		OperationResult entered = enter(input, digital ? CommonStaticCodes.ABI_APPLICATION_DIGITAL_BANK_REF_ID : CommonStaticCodes.ABI_APPLICATION_BANK_REF_ID,
				0, bankUser);
		result.setResultCode(entered.getResultCode());
		result.setResultDescription(entered.getResultDescription());
		// The POP code is answered only when enter returned code 0.
		if (entered.getResultCode() == 0) {
			result.setPopCode(input.getPopCode());
		}
		return result;
	}

	/** A new charging package for the line's mobile-signature subscription (order type 14). */
	public OperationResult changeMobilImzaPackage(MimzaWSChangePacketDO changePaketInput) throws AbiWsException {
		// The line is checked outside the try, so its exception reaches the caller directly.
		new MobilImzaCommonFunction().validateMsisdn(changePaketInput.getGsmNo());
		try {
			MobileSignatureBankUser bankUser = MimzaRequestSupport.authenticate(changePaketInput.getThirdPartyUserName(),
					changePaketInput.getThirdPartyCode(), changePaketInput.getThirdPartyPassword());
			Order subscription = MimzaRequestSupport.lastSubscriptionOrder(changePaketInput.getGsmNo().trim());
			if (subscription == null) {
				// -16 is answered when the line has no earlier subscription order to build on.
				return WebServiceSupport.result(-16, changePaketInput.getGsmNo() + " numarasinin mobil imza aboneligi bulunamadi");
			}
			// The line's last subscription order is reused as the template. It gets the
			// change-charging-period type and a null id, so saving it creates a new order.
			OrderType type = new OrderType();
			type.setId(Integer.valueOf(CommonStaticCodes.ABI_MIMZA_CHANGECHARGINGPERIOD_ORDERTYPE_ID));
			subscription.setOrderType(type);
			subscription.setId(null);
			// the line enters the change's own flow, not where the subscription's line ended
			subscription.getProducts()[0].setId(null);
			subscription.getProducts()[0].setFlowStatus(null);
			// The entry user is the bank user name under the bank application reference with no
			// module id; the modify user is the same object.
			subscription.setEntryUser(MimzaRequestSupport.user(changePaketInput.getThirdPartyUserName(),
					Integer.valueOf(CommonStaticCodes.ABI_APPLICATION_BANK_REF_ID), Integer.valueOf(CommonStaticCodes.ABI_APPLICATION_BANK_REF_ID), null));
			subscription.setModifyUser(subscription.getEntryUser());
			MimzaInfo info = subscription.getProducts()[0].getMimzaInfo();
			if (info == null) {
				info = new MimzaInfo();
				subscription.getProducts()[0].setMimzaInfo(info);
			}
			info.setChannelSubscriptionType(changePaketInput.getOperationType());
			// A vendor already on the subscription is kept; only a missing one is set.
			if (info.getCertificateVendor() == null) {
				info.setCertificateVendor(CommonStaticCodes.ABI_MIMZA_CERTIFICATE_VENDOR_EGUVEN);
			}
			// The payer line always comes from the authenticated bank user, replacing the one on
			// the old subscription.
			info.setPayerMsisdn(bankUser.getPayerMsisdn());
			if (bankUser.getOfferId() != null) {
				// the bank's own package
				MimzaRequestSupport.chargingPackage(subscription, bankUser.getOfferId().intValue());
			}
			Order saved = WebServiceSupport.orderManagement().insertMimzaChangeChargingPeriod(subscription);
			return WebServiceSupport.result(0, String.valueOf(saved.getId()));
		} catch (AbiWsException e) {
			// AbiWsException is rethrown to the caller, while every other failure is answered as a
			// WebServiceSupport.failure result.
			throw e;
		} catch (Exception e) {
			return WebServiceSupport.failure(e);
		}
	}

	/**
	 * Other exceptions are wrapped with code -99; one carrying no message gives "Genel Sistem
	 * Hatasi.null".
	 */
	static void validate(MimzaBaseValidator validator, MimzaWSInputDO input) throws AbiWsException {
		try {
			MimzaValidation.validate(validator, input);
		} catch (AbiWsException e) {
			throw e;
		} catch (Exception e) {
			throw new AbiWsException(-99, "Genel Sistem Hatasi." + e.getMessage());
		}
	}

	/** Enters the validated request as a new mobile-signature subscription order (type 3). */
	private OperationResult enter(MimzaWSInputDO input, int applicationId, int packetId, MobileSignatureBankUser bankUser) {
		// Every exception is turned into a failure result, so callers get no exception from here.
		// For the package, packetId 0 with a bank user offering 25 gives 25; packetId 7 gives 7
		// whatever the offer; 0 with no bank user stays 0.
		try {
			// The applicationId fills both id slots of the entry user, and the module is the
			// new-subscription request module.
			Order order = MimzaRequestSupport.order(CommonStaticCodes.ABI_MIMZA_NEWSUBSCRIPTION_ORDERTYPE_ID, input.getGsmNo(),
					MimzaRequestSupport.user(input.getThirdPartyUserName(), Integer.valueOf(applicationId), Integer.valueOf(applicationId),
							Integer.valueOf(CommonStaticCodes.ABI_APPL_MODULE_ID_MIMZA_NEWSUBS_REQUEST)));
			MimzaRequestSupport.customer(order, input, input.getBirthplace());
			// Of the callers here, only sendMobilImzaRequest sets a POP code on the input before
			// this point.
			order.getProducts()[0].getProductExternalDetails().setPopCode(input.getPopCode());
			MimzaInfo info = order.getProducts()[0].getMimzaInfo();
			info.setBankUserName(input.getThirdPartyUserName());
			info.setBankaNiyetExists(true);
			info.setNiyetChannel(applicationId);
			info.setChannelSubscriptionType(CommonStaticCodes.ABI_MIMZA_SUBSCRIPTION_TYPE_STANDART);
			info.setCertificateVendor(CommonStaticCodes.ABI_MIMZA_CERTIFICATE_VENDOR_EGUVEN);
			// the package asked for, or the bank user's offer when the request names none
			MimzaRequestSupport.chargingPackage(order, packetId == 0 && bankUser != null && bankUser.getOfferId() != null
					? bankUser.getOfferId().intValue() : packetId);
			// Payer line and online activation are set only for authenticated bank users; other
			// requests leave them as the order was built.
			if (bankUser != null) {
				info.setPayerMsisdn(bankUser.getPayerMsisdn());
				info.setOnlineActivation(bankUser.getOnlineActivation());
			}
			Order saved = WebServiceSupport.orderManagement().insertMimzaBankRequest(order);
			return WebServiceSupport.result(0, String.valueOf(saved.getId()));
		} catch (Exception e) {
			return WebServiceSupport.failure(e);
		}
	}
}
