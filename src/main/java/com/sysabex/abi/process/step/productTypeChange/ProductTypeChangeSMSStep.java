/*
 * Sends an error notification SMS after a failed product type change, then turns the failure into
 * an exception. The constructor reads the SMS variant, sender, short code and source number from
 * configuration once and hands them to the parent step. sendMessage takes an error code from the
 * product's flow status. getSmsMessage then maps codes from ProductTypeChangeUtil to a template
 * text, which is sent through the inherited SMS provider. Finally sendMessage either throws an
 * AbiException it builds for SERVICE_VALIDATION_ERROR or passes the code to throwAbiExc.
 */
package com.sysabex.abi.process.step.productTypeChange;

import static com.sysabex.abi.process.step.productTypeChange.util.ProductTypeChangeUtil.*;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.common.SmsConfiguration;
import com.sysabex.abi.process.step.portin.AbstractSmsStep;
import com.sysabex.abi.utils.AbiConfigurator;

import java.util.Date;

public class ProductTypeChangeSMSStep extends AbstractSmsStep {

	private int orderTypeId;
	private static final String KEY_VARIANT = "PRODUCTTYPECHANGE.SMS.VARIANT";
	private static final String KEY_SHORTCODE = "PRODUCTTYPECHANGE.SMS.SHORTCODE";
	private static final String KEY_SRC_MSISDN = "PRODUCTTYPECHANGE.SMS.SRC_MSISDN";
	private static final String KEY_SENDER = "PRODUCTTYPECHANGE.SMS.SENDER";

	// Hata desc.
	private static final String SHARED_GPRS_ERROR_SMS="VPROTYPECHG_SHGPRS_SMS";
	private static final String DUAL_CARD_ERROR_SMS="VPROTYPECHG_DUALCARD_SMS";
	private static final String CANDO_ERROR_SMS="VPROTYPECHG_CANDO_SMS";
	private static final String DEACTIVATION_ERROR_SMS="VPROTYPECHG_PRDEACT_SMS";
	private static final String TAKEOVER_REQ_ERROR_SMS="VPROTYPECHG_TAKEOVRREQ_SMS";
	private static final String SHARED_GPRS_REQ_ERROR_SMS="VPROTYPECHG_SHGPRSREQ_SMS";
	private static final String NUMBER_CHANGE_REQ_ERROR_SMS="VPROTYPECHG_NUMBERCHREQ_SMS";
	private static final String BASIC_CONV_REQ_ERROR_SMS="VPROTYPECHG_BASICCONVREQ_SMS";
	private static final String PRODUCT_TYPE_CHANGE_REQ_ERROR_SMS="VPROTYPECHG_PROTYPECHGREQ_SMS";
	private static final String NEW_SUBSCRIPTION_REQ_ERROR_SMS="VPROTYPECHG_NEWSUBSREQ_SMS";
	private static final String PORT_IN_REQ_ERROR_SMS="VPROTYPECHG_PORTINREQ_SMS";
	private static final String PORT_OUT_REQ_ERROR_SMS="VPROTYPECHG_PORTIOUTREQ_SMS";
	/**
	 * Shared by BLACKLIST_ERROR and FRAUD_ACTION_ERROR in getSmsMessage, so both codes send the
	 * same text.
	 */
	private static final String FRAUD_BLACKLIST_REQ_ERROR_SMS="VPROTYPECHG_FRAUDORBLACKLS_SMS";
	private static final String PRODUCT_DEACTIVE_ERROR_SMS="VPROTYPECHG_PRODEACTIVE_SMS";
	private static final String PLATFORMED_SERVICES_ERROR_SMS="VPROTYPECHG_PLSERVICES_SMS";
	private static final String TARIFF_CHANGE_ERROR_SMS="VPROTYPECHG_TARIFFCH_SMS";
	
	public ProductTypeChangeSMSStep(int orderTypeId) {
		// buildConfiguration has to be static because it runs as the super constructor argument,
		// before this instance's fields exist.
		super(buildConfiguration());
		this.orderTypeId = orderTypeId;
	}

	@Override
	protected void sendMessage(Order order, Product product, Customer customer)
			throws AbiException {
		String smsDestination = product.getGsmno().toString();
		// Starts at GENERAL_ERROR (699). If the flow status carries neither code, it stays there
		// and no SMS is attempted.
		int errorCode =699;
		// Baktiklarimiz basarisiz sorgular
		if (product.getFlowStatus() != null && product.getFlowStatus().getExceptionId() != null) {
			// The exception id wins over the error code when both are set.
			errorCode = product.getFlowStatus().getExceptionId().intValue();
		}else if (product.getFlowStatus() != null && product.getFlowStatus().getErrorCode() != null) {
			// The error code is stored as text. A non-numeric value makes parseInt throw
			// NumberFormatException outside the try below, which leaves sendMessage before any SMS
			// or AbiException.
			errorCode = Integer.parseInt(product.getFlowStatus().getErrorCode());
		}
		if (errorCode!=699) {
			String sendNIFSms=null;
			try {
				// A null message means the code has no template, so nothing is sent and the debug
				// log shows null.
				String errMessage = getSmsMessage(product, errorCode);
				if (errMessage!=null)
					sendNIFSms = getSMSProvider().sendNIFSms(
							getConfiguration().getVariant(),
							getConfiguration().getSender(),
							getConfiguration().getShortNumber(),
							getConfiguration().getSourceMsisdn(),
							smsDestination,
							errMessage,
							getSmsSentDateStrategy().formatSentDate(
									getSmsSentDateStrategy().computeSentDate(
											new Date()))); 

				log.debug("sendMessage:");
				log.debug(sendNIFSms);
			} catch (Exception e) {
				log.error("ProductTypeChangeSMSStep"+e.toString());
			}
	
		}
		// SERVICE_VALIDATION_ERROR has no case in getSmsMessage, so this branch never sends an
		// SMS. The flow status is non-null here because 2085 can only come from it, and its
		// description is passed to the GUI.
		if (errorCode==SERVICE_VALIDATION_ERROR){
			AbiException ae = new AbiException();
			ae.setId(errorCode);
			ae.setGuiDescription(product.getFlowStatus().getErrorDescription());
			throw ae;

		}else{
			throwAbiExc(errorCode);
		}

	}

	private static SmsConfiguration buildConfiguration() {
		return new SmsConfiguration(AbiConfigurator.getProperty(KEY_VARIANT),
				AbiConfigurator.getProperty(KEY_SENDER),
				AbiConfigurator.getProperty(KEY_SHORTCODE),
				AbiConfigurator.getProperty(KEY_SRC_MSISDN));
	}

	/**
	 * Maps an error code to a template store name and prefixes the product's GSM number to the
	 * first template entry's description. For example, code 683 uses FRAUD_BLACKLIST_REQ_ERROR_SMS
	 * and yields the number, a space, then that description. Codes without a case, such as
	 * SHARED_GPRSCELL_MEMBER_ERROR or TARIFF_CHANGE_REQUEST_ERROR, leave storeName empty and
	 * return null.
	 */
	private String getSmsMessage(Product product, int errorCode) throws AbiException {
		String msg = "";
		String msisdn = product.getGsmno().toString();
		String storeName = "";
		switch (errorCode) {
			case PRODUCT_DEACTIVE_ERROR:
				storeName = PRODUCT_DEACTIVE_ERROR_SMS;
				break;
			case SHARED_GPRSCELL_ERROR:
				storeName = SHARED_GPRS_ERROR_SMS;
				break;
			case DUAL_CARD_ERROR:
				storeName = DUAL_CARD_ERROR_SMS;
				break;
			case BLACKLIST_ERROR:
				storeName = FRAUD_BLACKLIST_REQ_ERROR_SMS;
				break;
			case FRAUD_ACTION_ERROR:
				storeName = FRAUD_BLACKLIST_REQ_ERROR_SMS;
				break;
			case CANDO_ERROR:
				storeName = CANDO_ERROR_SMS;
				break;
			case DEACTIVATION_ERROR:
				storeName = DEACTIVATION_ERROR_SMS;
				break;
			case SHARED_GRPSCELL_REQUEST_ERROR:
				storeName = SHARED_GPRS_REQ_ERROR_SMS;
				break;
			case NUMBER_CHANGE_REQUEST_ERROR:
				storeName = NUMBER_CHANGE_REQ_ERROR_SMS;
				break;
			case TAKEOVER_REQUEST_ERROR:
				storeName = TAKEOVER_REQ_ERROR_SMS;
				break;
			case TARIFF_CHANGE_ERROR:
				storeName = TARIFF_CHANGE_ERROR_SMS;
				break;
			case PRODUCT_TYPE_CHANGE_REQUEST_ERROR:
				storeName = PRODUCT_TYPE_CHANGE_REQ_ERROR_SMS;
				break;
			case BASIC_CONVERGENCE_REQUEST_ERROR:
				storeName = BASIC_CONV_REQ_ERROR_SMS;
				break;
			case NEW_SUBSCRIPTION_REQUEST_ERROR:
				storeName = NEW_SUBSCRIPTION_REQ_ERROR_SMS;
				break;
			case PORTIN_REQUEST_ERROR:
				storeName = PORT_IN_REQ_ERROR_SMS;
				break;
			case PORTOUT_REQUEST_ERROR:
				storeName = PORT_OUT_REQ_ERROR_SMS;
				break;
			case PLATFORMED_SERVICES_ERROR:
				storeName = PLATFORMED_SERVICES_ERROR_SMS;
				break;

		}
		if ("".equals(storeName))
			return null;
		
		// Only the first entry of the store is used, and it is cast to Option.
		String msgDesc = ((Option)getTemplateStore(storeName).get(0)).getDescription() ;
		msg = msisdn + " " + msgDesc;
		return msg;
	}
}
