/*
 * Sends an SMS to the product's GSM number after an employee is subscribed, changes short number,
 * or is unsubscribed. The text depends on the order type given at construction. Sender settings
 * are read from configuration properties once, when the step is built. The send date is computed
 * and formatted by a day-shift strategy, and any failure while sending is rethrown through
 * throwAsAbiExc.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.SmsConfiguration;
import com.sysabex.abi.process.step.portin.AbstractSmsStep;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.portin.DayShiftSmsSentDateStrategy;
import com.sysabex.abi.utils.portin.SmsSentDateStrategy;

import java.util.Date;

public class WpbxEmployeeSmsStep extends AbstractSmsStep {
	public static final int ID_SUBSCRIPTION = 208;
	public static final int ID_UNSUBSCRIPTION = 223;
	public static final int ID_NUMBER_CHANGE = 231;
	
	private static final String KEY_VARIANT = "WPBX.SMS.VARIANT";
	private static final String KEY_SHORTCODE = "WPBX.SMS.SHORTCODE";
	private static final String KEY_SRC_MSISDN = "WPBX.SMS.SRC_MSISDN";
	private static final String KEY_SENDER = "WPBX.SMS.SENDER";

	private static final String KEY_MSG_SUBSCR = "WPBX.SMS.MSG.SUBSCR";
	private static final String KEY_MSG_CHANGE = "WPBX.SMS.MSG.CHANGE";
	private static final String KEY_MSG_UNSUBS = "WPBX.SMS.MSG.UNSUBS";
	private int orderTypeId;
	
	/**
	 * buildConfiguration must be static because it runs inside the super call, before the instance
	 * is initialised.
	 */
	public WpbxEmployeeSmsStep(int orderTypeId) {
		super(buildConfiguration());
		this.orderTypeId = orderTypeId;
	}
	
	protected void sendMessage(Order order, Product product, Customer customer)
	throws AbiException {
		try {
			// Any exception in this block is caught below and converted by throwAsAbiExc,
			// including one from a null GSM number or from the SMS provider.
			String smsDestination = product.getGsmno().toString();
			String noSMSText = 
				getSMSProvider().sendNIFSms(
					getConfiguration().getVariant(), 
					getConfiguration().getSender(),
					getConfiguration().getShortNumber(), 
					getConfiguration().getSourceMsisdn(),
					smsDestination, 
					buildMessage(product),
					getSmsSentDateStrategy().formatSentDate(
						getSmsSentDateStrategy().computeSentDate(new Date())));
			log.debug(noSMSText);
		} catch (Exception e) {
			throwAsAbiExc(e);
		}
	}

	public SmsSentDateStrategy getSmsSentDateStrategy() throws AbiException{
		// A new strategy is built and stored on every call. Because sendMessage calls this twice,
		// the date is computed by one instance and formatted by another.
		SmsSentDateStrategy strategy = new DayShiftSmsSentDateStrategy(22, 10, 10); 
		setSmsSentDateStrategy(strategy);
		return strategy;
	}

	private static SmsConfiguration buildConfiguration() {
		return new SmsConfiguration(AbiConfigurator.getProperty(KEY_VARIANT),
				AbiConfigurator.getProperty(KEY_SENDER), 
				AbiConfigurator.getProperty(KEY_SHORTCODE),
				AbiConfigurator.getProperty(KEY_SRC_MSISDN));
	}

	/**
	 * Order types other than 76, 77 or 78 leave the buffer empty, so an empty text is sent. For
	 * type 76 with short code 1234, the text is the WPBX.SMS.MSG.SUBSCR property, then a space,
	 * then 1234.
	 */
	private String buildMessage(Product product) {
		StringBuffer message = new StringBuffer();
		String shortCode;
		
		// order types: 76 subscription, 77 number change, 78 unsubscription
		switch (orderTypeId) {
		case 76:
			shortCode = getShortCode(product);
			message
				.append(AbiConfigurator.getProperty(KEY_MSG_SUBSCR))
				.append(" ")
				.append(shortCode);
			break;
		case 77:
			shortCode = getShortCode(product);
			message
				.append(AbiConfigurator.getProperty(KEY_MSG_CHANGE))
				.append(" ")
				.append(shortCode);
			break;
		case 78:
			message
				.append(AbiConfigurator.getProperty(KEY_MSG_UNSUBS));
			break;
		}
		
		return message.toString();
	}

	private String getShortCode(Product product) {
		return product.getProductPreferences().getShortCode().toString();
	}
}
