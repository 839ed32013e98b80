/*
 * Sends the VPN subscription SMS to the product's GSM number using the shared AbstractSmsStep
 * machinery. The variant, sender, short number and source MSISDN are read from configuration
 * properties once, when the step is constructed. The message text, by contrast, is read on every
 * send and followed by the product's short code.
 */
package com.sysabex.abi.process.step.vpn.add;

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

public class VpnSubscriptionSmsStep extends AbstractSmsStep {

	public static final int ID = 414;
	public static final String KEY_VARIANT = "VPN.SMS.VARIANT";
	public static final String KEY_SHORTCODE = "VPN.SMS.SHORTCODE";
	public static final String KEY_SRC_MSISDN = "VPN.SMS.SRC_MSISDN";
	public static final String KEY_SENDER = "VPN.SMS.SENDER";
	public static final String KEY_MSG_SUBSCR = "VPN.SMS.MSG.SUBSCR";

	public VpnSubscriptionSmsStep() {
		super(buildConfiguration());
	}


	@Override
	protected void sendMessage(Order order, Product product, Customer customer)
			throws AbiException {
		try {
			// The destination is the product's GSM number as text. Any exception while building or
			// sending the message is rethrown through throwAsAbiExc.
			String smsDestination = product.getGsmno().toString();
			// The send date is computed from the current time by the day-shift strategy and
			// formatted by that same strategy before it is passed on.
			final String sendNIFSms = getSMSProvider().sendNIFSms(
					getConfiguration().getVariant(),
					getConfiguration().getSender(),
					getConfiguration().getShortNumber(),
					getConfiguration().getSourceMsisdn(), smsDestination,
					buildMessage(product),
					getSmsSentDateStrategy().formatSentDate(
							getSmsSentDateStrategy().computeSentDate(
									new Date())));
			log.debug(sendNIFSms);
		} catch (Exception e) {
			throwAsAbiExc(e);
		}
	}

	@Override
	public SmsSentDateStrategy getSmsSentDateStrategy() throws AbiException {
		// Each call builds a new strategy and stores it through the setter, so the two calls in
		// sendMessage use two instances built with the same arguments.
		final SmsSentDateStrategy strategy = new DayShiftSmsSentDateStrategy(
				22, 10, 10);
		setSmsSentDateStrategy(strategy);
		return strategy;
	}

	private static SmsConfiguration buildConfiguration() {
		// The arguments follow SmsConfiguration's constructor order: variant, sender, short code,
		// then source MSISDN.
		return new SmsConfiguration(
				AbiConfigurator.getProperty(VpnSubscriptionSmsStep.KEY_VARIANT),
				AbiConfigurator.getProperty(VpnSubscriptionSmsStep.KEY_SENDER),
				AbiConfigurator
						.getProperty(VpnSubscriptionSmsStep.KEY_SHORTCODE),
				AbiConfigurator
						.getProperty(VpnSubscriptionSmsStep.KEY_SRC_MSISDN));
	}

	/**
	 * Builds the message from the configured subscription text followed by the
	 * product's short code.
	 */
	private String buildMessage(Product product) {
		StringBuffer message = new StringBuffer();

		String shortCode = getShortCode(product);
		// For example, a configured text "Welcome" and a short code of 1234 give "Welcome 1234".
		message.append(
				AbiConfigurator.getProperty(VpnSubscriptionSmsStep.KEY_MSG_SUBSCR)).append(" ").append(
				shortCode);

		return message.toString();
	}

	private String getShortCode(Product product) {
		return product.getProductPreferences().getShortCode().toString();
	}

}
