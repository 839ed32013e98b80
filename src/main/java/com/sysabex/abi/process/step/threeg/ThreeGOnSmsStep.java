/*
 * Sends the 3G-related SMS for one product line through the SMS provider inherited from
 * AbstractSmsStep. The sender settings are read from properties once, when the step is built. The
 * message text is chosen per line from two inputs: the device network type that
 * CommonOperationsDAO reports for the GSM number, and the product type. That pair picks one of
 * four property texts. Any failure, including a failed device lookup, reaches the caller as an
 * AbiException.
 */
package com.sysabex.abi.process.step.threeg;

import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.SmsConfiguration;
import com.sysabex.abi.process.step.portin.AbstractSmsStep;
import com.sysabex.abi.utils.AbiConfigurator;

import java.util.Date;

public class ThreeGOnSmsStep extends AbstractSmsStep {
	
	private static final String KEY_VARIANT = "THREEG.SMS.VARIANT";
	
	private static final String KEY_SHORTCODE = "THREEG.SMS.SHORTCODE";
	
	private static final String KEY_SRC_MSISDN = "THREEG.SMS.SRC_MSISDN";
	
	private static final String KEY_SENDER = "THREEG.SMS.SENDER";
	
	private static final String KEY_3G_DEVICE_SMS_TEXT_VOICE = "THREEG.SMS.THREE_DEVICE_VOICE";
	
	private static final String KEY_NON_3G_DEVICE_SMS_TEXT_VOICE = "THREEG.SMS.NON_THREE_DEVICE_VOICE";
	
	private static final String KEY_3G_DEVICE_SMS_TEXT_DATA = "THREEG.SMS.THREE_DEVICE_DATA";
	
	private static final String KEY_NON_3G_DEVICE_SMS_TEXT_DATA = "THREEG.SMS.NON_THREE_DEVICE_DATA";
	
	private int orderTypeId;
	
	/**
	 * Each step instance creates its own JDBC DAO, and buildMessage uses it for the device
	 * network-type lookup.
	 */
	CommonOperationsDAO commonOperationsDao = new JDBCCommonOperationsDAO();
	
	/**
	 * The SMS configuration is built before the instance exists, so later changes to the
	 * THREEG.SMS.* properties affect only steps constructed afterwards.
	 */
	public ThreeGOnSmsStep(int orderTypeId) {
		super(buildConfiguration());
		this.orderTypeId = orderTypeId;
	}
	
	/**
	 * @see com.sysabex.abi.process.step.portin.AbstractSmsStep#sendMessage(com.sysabex.abi.model.Order,
	 *      com.sysabex.abi.model.Product, com.sysabex.abi.model.Customer)
	 */
	protected void sendMessage(Order order, Product product, Customer customer)
	throws AbiException {
		try {
			// The SMS goes to the product's own GSM number, so each product in an order gets its
			// own message.
			String smsDestination = product.getGsmno().toString();
			
			// The send time comes from the inherited sent-date strategy: the strategy adjusts the
			// current time and then formats it. The provider's reply is only logged, never
			// checked.
			String sendNIFSms = getSMSProvider().sendNIFSms(getConfiguration().getVariant(),
					getConfiguration().getSender(),
					getConfiguration().getShortNumber(),
					getConfiguration().getSourceMsisdn(),
					smsDestination, buildMessage(product),
					getSmsSentDateStrategy().formatSentDate(
							getSmsSentDateStrategy().computeSentDate(new Date())));
			AbstractStep.log.debug(sendNIFSms);
			
		}
		catch (Exception e) {
			// Every exception from building or sending the message is passed to throwAsAbiExc,
			// including the AbiException that buildMessage throws.
			throwAsAbiExc(e);
		}
	}
	
	/**
	 * Build sms configuration from properties
	 */
	private static SmsConfiguration buildConfiguration() {
		// Argument order matters: variant, sender, short code, then source MSISDN, matching the
		// getters read in sendMessage.
		return new SmsConfiguration(
				AbiConfigurator.getProperty(KEY_VARIANT),
				AbiConfigurator.getProperty(KEY_SENDER),
				AbiConfigurator.getProperty(KEY_SHORTCODE),
				AbiConfigurator.getProperty(KEY_SRC_MSISDN));
	}
	
	/**
	 * Read text from properties and build message
	 */
	private String buildMessage(Product product) throws AbiException {
		// according to 3G reply and order type, send proper sms
		int result = -1;
		StringBuffer message = new StringBuffer();
		int type = product.getProductType();
		try {
			// A lookup failure is rethrown as AbiException 18, whose GUI text carries the number
			// and the cause.
			result = commonOperationsDao.getDeviceNetworkTypeProperty(product.getGsmno().toString());
		}
		catch (AbiException e) {
			AbiException ae = new AbiException(18);
			ae.setGuiDescription(product.getGsmno().toString() + " icin ThreeGOnOffStep: cihazin 3G destekli olup olmadigini sorgularken bir hata olustu: "+e.toString());
			throw ae;
		}
		
		
		
		// For example, result 2 with product type 5 picks the 3G data text, and result 1 with type
		// 5 matches no branch. Any other pair, or any other result, returns an empty string, and
		// that empty text is still passed to the provider.
		if (result == 2) { // device is 3G support!
			// send sms
			if (type == 1 || type == 2) {
				message.append(AbiConfigurator.getProperty(KEY_3G_DEVICE_SMS_TEXT_VOICE));
			}
			else if (type == 3 || type == 5 || type == 6) {
				message.append(AbiConfigurator.getProperty(KEY_3G_DEVICE_SMS_TEXT_DATA));
			}
		}
		else if (result == 1) { // device not supporting 3G
			if (type == 1 || type == 2) {
				message.append(AbiConfigurator.getProperty(KEY_NON_3G_DEVICE_SMS_TEXT_VOICE));
			}
			else if (type == 3) {
				message.append(AbiConfigurator.getProperty(KEY_NON_3G_DEVICE_SMS_TEXT_DATA));
			}
		}
		return message.toString();
	}
}
