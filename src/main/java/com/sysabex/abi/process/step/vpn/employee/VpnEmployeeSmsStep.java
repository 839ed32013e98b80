/*
 * Sends the SMS that tells a subscriber about a VPN subscription, cancellation or short-number
 * change. The sender settings come from configuration once, when the step is built. The order type
 * given to the constructor picks the message text. sendMessage sends only when the product's VPN
 * info asks for it, and the send time comes from a DayShiftSmsSentDateStrategy.
 */
package com.sysabex.abi.process.step.vpn.employee;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.VpnInfo;
import com.sysabex.abi.process.step.common.SmsConfiguration;
import com.sysabex.abi.process.step.portin.AbstractSmsStep;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.portin.DayShiftSmsSentDateStrategy;
import com.sysabex.abi.utils.portin.SmsSentDateStrategy;

import java.util.Date;

public class VpnEmployeeSmsStep extends AbstractSmsStep {
	/**
	 * Step ids, one for each VPN order flow that sends this SMS.
	 */
	public static final int ID_SUBSCRIPTION = 326;
	public static final int ID_UNSUBSCRIPTION = 331;
	public static final int ID_UPDATE = 367;
	
	/**
	 * Configuration keys for the sender settings and the three message texts.
	 */
	private static final String KEY_VARIANT = "VPN.SMS.VARIANT";
	private static final String KEY_SHORTCODE = "VPN.SMS.SHORTCODE";
	private static final String KEY_SRC_MSISDN = "VPN.SMS.SRC_MSISDN";
	private static final String KEY_SENDER = "VPN.SMS.SENDER";
	private static final String KEY_MSG_SUBSCR = "VPN.SMS.MSG.SUBSCR";
	private static final String KEY_MSG_UNSUBS = "VPN.SMS.MSG.UNSUBS";
	private static final String KEY_MSG_UPDATE_SHORTNUM = "VPN.SMS.MSG.UPDATE_SHORTNUM";
	/**
	 * Chooses the text in buildMessage: 23, 109 and 117 are handled, and any other value gives an
	 * empty message.
	 */
	private int orderTypeId;
	
	public VpnEmployeeSmsStep(int orderTypeId) {
		super(buildConfiguration());
		this.orderTypeId = orderTypeId;
		
	}
	
	@Override
	protected void sendMessage(Order order, Product product, Customer customer) throws AbiException {
		VpnInfo info = product.getVpnInfo();
		// Sends only when sendSms is "true" in any letter case; null or any other value skips the
		// SMS without error.
		if (info.getSendSms() != null && "true".equalsIgnoreCase(info.getSendSms())) {
			try {
				String smsDestination = product.getGsmno().toString();
				// The gateway's reply is logged, and any exception from the send is rethrown as an
				// AbiException.
				String sendNIFSms = getSMSProvider().sendNIFSms(getConfiguration().getVariant(), getConfiguration().getSender(), 
						getConfiguration().getShortNumber(), getConfiguration().getSourceMsisdn(), smsDestination, buildMessage(product), 
						getSmsSentDateStrategy().formatSentDate(getSmsSentDateStrategy().computeSentDate(new Date())));
				log.debug(sendNIFSms);
			} catch (Exception e) {
				throwAsAbiExc(e);
			}
		}
	}

	@Override
	public SmsSentDateStrategy getSmsSentDateStrategy() throws AbiException {
		// A new strategy is made on every call and also stored through the setter, replacing any
		// strategy set before.
		SmsSentDateStrategy strategy = new DayShiftSmsSentDateStrategy(22,10,10);
		setSmsSentDateStrategy(strategy);
		return strategy;
	}

	private static SmsConfiguration buildConfiguration() {
		return new SmsConfiguration(
				AbiConfigurator.getProperty(KEY_VARIANT),
				AbiConfigurator.getProperty(KEY_SENDER),
				AbiConfigurator.getProperty(KEY_SHORTCODE), 
				AbiConfigurator.getProperty(KEY_SRC_MSISDN)
		);
	}
	
	private String buildMessage(Product product) {
		StringBuffer message = new StringBuffer();
		String shortCode;
		
		// For order type 23 with short code 1234 the message is the subscription text, a space,
		// then "1234"; 109 adds no short code.
		switch(orderTypeId) {
		case 23: // VPN Subscription
			shortCode = getShortCode(product);
			message.append(AbiConfigurator.getProperty(KEY_MSG_SUBSCR)).append(" ").append(shortCode);
			break;
		case 109: // VPN Cancellation
			message.append(AbiConfigurator.getProperty(KEY_MSG_UNSUBS));
			break;
		case 117:
			shortCode = getShortCode(product);
			message.append(AbiConfigurator.getProperty(KEY_MSG_UPDATE_SHORTNUM)).append(" ").append(shortCode);
			break;
		default:
		}
		
		return message.toString();
	}
	
	private String getShortCode(Product product) {
		// Reads the short code from the product preferences; used only for order types 23 and 117.
		return product.getProductPreferences().getShortCode().toString();
	}
}
