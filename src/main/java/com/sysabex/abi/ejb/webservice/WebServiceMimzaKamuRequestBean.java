/*
 * Turns one public-body request into a new-subscription order. The request is built with the
 * public certificate authority's vendor code as its channel and is checked with the standard
 * validator from WebServiceMimzaBankRequestBean. The order then gets a customer, the id serial,
 * the authority's MimzaInfo fields and a package before insertMimzaBankRequest saves it.
 * Validation failures reach the caller as AbiWsException; any failure after that becomes a
 * WebServiceSupport.failure result.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.ejb.webservice.mimza.validators.MimzaStandartValidator;
import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.MimzaInfo;
import com.sysabex.abi.model.MimzaWSInputDO;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.abi.utils.OperationResult;

import java.util.Date;

/**
 * Mobile-signature requests of public bodies (the public-sector certificate authority): checked by
 * the standard validator, entered as a subscription order whose certificate comes from that
 * authority.
 */
public class WebServiceMimzaKamuRequestBean extends AbiAbstractBean {

	public OperationResult insertMImzaRequest(String customerIdentificationNo, String customerName,
			String customerSurname, String msisdn, String email, String address, Date birthDate, String birthCity,
			int idType, String idSerial, String customerCity, Date startDate, int packetId, String description,
			int insertType) throws AbiWsException {
		// An idType equal to the identification-card id maps to request id type 1, and every other
		// idType maps to 2.
		MimzaWSInputDO input = MimzaRequestSupport.request(CommonStaticCodes.ABI_MIMZA_CERTIFICATE_VENDOR_KAMUSM, customerName,
				customerSurname, birthCity, birthDate, msisdn, idType == CommonStaticCodes.ABI_KAMU_IDENTIFICATIONCARD_ID ? 1 : 2,
				customerIdentificationNo, email, startDate);
		WebServiceMimzaBankRequestBean.validate(new MimzaStandartValidator(), input);
		try {
			// The entry user is named by the vendor code and carries the public-body channel,
			// application and module ids.
			Order order = MimzaRequestSupport.order(CommonStaticCodes.ABI_MIMZA_NEWSUBSCRIPTION_ORDERTYPE_ID, input.getGsmNo(),
					MimzaRequestSupport.user(CommonStaticCodes.ABI_MIMZA_CERTIFICATE_VENDOR_KAMUSM, Integer.valueOf(CommonStaticCodes.ABI_CHANNEL_KAMU_REF_ID),
							Integer.valueOf(CommonStaticCodes.ABI_APPLICATION_KAMU_REF_ID), Integer.valueOf(CommonStaticCodes.ABI_APPLICATION_KAMU_MODULE_ID)));
			MimzaRequestSupport.customer(order, input, birthCity);
			((com.sysabex.abi.model.PersonalCustomer) order.getCustomer()).getIdInfo().setSiraNo(idSerial);
			MimzaInfo info = order.getProducts()[0].getMimzaInfo();
			info.setCertificateVendor(CommonStaticCodes.ABI_MIMZA_CERTIFICATE_VENDOR_KAMUSM);
			info.setKamuSMSubscription(true);
			// the public body's own reference of the request, which the public certificate authority's subscription carries as its contract
			info.setMimzaContractNumber(description == null || description.trim().length() == 0 ? null : description.trim());
			// The package is exactly packetId; no fallback offer exists on this path.
			MimzaRequestSupport.chargingPackage(order, packetId);
			// The caller's insertType is stored as the intent channel, unlike the bank path, which
			// stores its application id there.
			info.setNiyetChannel(insertType);
			info.setChannelSubscriptionType(CommonStaticCodes.ABI_MIMZA_SUBSCRIPTION_TYPE_STANDART);
			Order saved = WebServiceSupport.orderManagement().insertMimzaBankRequest(order);
			log.info("Kamu mobile-signature request " + saved.getId() + ": " + description);
			return WebServiceSupport.result(0, String.valueOf(saved.getId()));
		} catch (Exception e) {
			return WebServiceSupport.failure(e);
		}
	}
}
