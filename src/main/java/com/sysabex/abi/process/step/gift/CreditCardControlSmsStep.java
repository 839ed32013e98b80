/*
 * Sends the subscription or failure SMS for the product's MSISDN through the VAS SMS EJB. execute
 * first reloads all settings via initSmsParams. It then picks the message from the isSubscribed
 * flag and the target number from an optional test number. Inside the configured time window it
 * sends at once; otherwise it submits a message scheduled for sendHour. Settings are held in
 * fields that each execute call overwrites, so a shared instance carries values between calls.
 */
package com.sysabex.abi.process.step.gift;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.vas.VasSmsWebServiceIntegration;
import com.sysabex.toska.model.vas.VasResSMS;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.MissingResourceException;

public class CreditCardControlSmsStep extends AbstractStep {

	private String user;
	private String password;
	private String variantId;
	private String shortNum;
	private String failMessage;
	private String subsMessage;
	private String testMsisdn;
	private int sendHour;
	private int sendHourLimit;
	private boolean isSubscribed = false;

	public CreditCardControlSmsStep(boolean isSubscribed) {
		this.isSubscribed = isSubscribed;
		log.debug("isSubscribed: " + isSubscribed);
	}

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	public void execute(ProcessContext ctx) throws AbiException {
		String targetMsisdn;
		String msisdn = String.valueOf(ctx.getProduct().getGsmno());

		log.debug("Will send SMS to " + msisdn + " for trxId=" + ctx.getTrxId() + ". isSubscribed=" + isSubscribed);
		// Runs outside the try, so a NumberFormatException from a non-numeric hour setting
		// propagates as is instead of as an AbiException.
		initSmsParams();

		try {
			VasSmsWebServiceIntegration vsmswsi =
				(VasSmsWebServiceIntegration) AbiConnectionHelper.getToskaEJB("VasSmsWebServiceIntegrationEJB");
			
			String message;
			if (isSubscribed) message = subsMessage;
			else message = failMessage;

			log.debug("isSubscribed=" + isSubscribed + " >>> message=" + message + ". trxId=" + ctx.getTrxId());

			// When a test number is configured, every message goes to it instead of the
			// subscriber.
			if (testMsisdn != null) targetMsisdn = testMsisdn;
			else targetMsisdn = msisdn;

			log.debug("testMsisdn= " + testMsisdn + " >>> targetMsisdn=" + targetMsisdn + ". trxId=" + ctx.getTrxId());

			// Saat kontrolu yapiliyor.
			int time = Integer.valueOf(new SimpleDateFormat("HHmmss").format(new Date()));
			log.debug("time=" + time + ". trxId=" + ctx.getTrxId());
			// The time is the HHmmss digits read as an int, so 09:05:07 becomes 90507 and the
			// bounds must use the same form; both bounds are exclusive, so a time equal to
			// sendHour falls to the scheduled branch.
			if (sendHour < time && time < sendHourLimit) {
				log.debug(
					"VasSmsWebServiceIntegrationEJB.sendSms parameters: user="
					+ user + ", password=****, message=" + message
					+ ", shortNum=" + shortNum + ", variantId=" + variantId
					+ ", targetMsisdn=" + targetMsisdn + ". trxId=" + ctx.getTrxId());

				String result =
					vsmswsi.sendSms(
						user,
						password,
						message,
						shortNum,
						null,
						variantId,
						targetMsisdn);

				log.debug("VasSmsWebServiceIntegrationEJB.sendSms result is " + result + ". trxId=" + ctx.getTrxId());
			} else {
				// Outside the window the message is not dropped but submitted with a send date at
				// the next allowed start.
				VasResSMS vasResSMS = new VasResSMS();
				vasResSMS.setPassword(password);
				vasResSMS.setUsername(user);
				vasResSMS.setVariantId(variantId);
				vasResSMS.setMessageCode(shortNum);
				vasResSMS.setSmsText(new String[] {message});
				vasResSMS.setMsisdn(new String[] {targetMsisdn});

				// At or past the limit the message is scheduled for tomorrow. Otherwise it is scheduled
				// for today.
				Date date;
				// Saat sinirindan buyukse hesaplama tomorrow
				if (time >= sendHourLimit) {
					Calendar cal = new GregorianCalendar();
					cal.add(Calendar.DATE, 1);
					date = cal.getTime();
				} else {
					date = new Date();
				}
				// The send date is the day as ddMMyy followed by sendHour's decimal digits with no
				// padding, so a sendHour below 100000 contributes only five trailing digits.
				vasResSMS.setSdate(new SimpleDateFormat("ddMMyy").format(date) + String.valueOf(sendHour));

				log.debug("VasSmsWebServiceIntegrationEJB.sendSmsWithAllProperties parameters: "
						+ toString(vasResSMS) + ". trxId=" + ctx.getTrxId());

				String result = vsmswsi.sendSmsWithAllProperties(vasResSMS);
				log.debug("VasSmsWebServiceIntegrationEJB.sendSmsWithAllProperties result is " + result + ". trxId=" + ctx.getTrxId());
			}

		} catch (Exception e) {
			log.fatal(e.toString() + ". trxId=" + ctx.getTrxId());
			throw new AbiException(e.toString());
		}
	}

	/**
	 * Fields are reassigned on every call; if the test number lookup throws
	 * MissingResourceException, testMsisdn keeps whatever it held before, which is null on a fresh
	 * instance.
	 */
	public void initSmsParams() {
		log.debug("getting parameters of SMS from properties...");
		user = AbiConfigurator.getProperty("ISTECELLMIL.SMS.USER");
		password = AbiConfigurator.getProperty("ISTECELLMIL.SMS.PASSWORD");
		variantId = AbiConfigurator.getProperty("ISTECELLMIL.SMS.VARIANT");
		shortNum = AbiConfigurator.getProperty("ISTECELLMIL.SMS.SHORTNUM");
		failMessage = AbiConfigurator.getProperty("ISTECELLMIL.SMS.MSG.FAILED");
		subsMessage = AbiConfigurator.getProperty("ISTECELLMIL.SMS.MSG.SUBSCRIBED");
		sendHour = Integer.valueOf(AbiConfigurator.getProperty("ISTECELLMIL.SMS.SENDHOUR"));
		sendHourLimit = Integer.valueOf(AbiConfigurator.getProperty("ISTECELLMIL.SMS.SENDHOUR.LIMIT"));

		try {
			testMsisdn = AbiConfigurator.getProperty("ISTECELLMIL.SMS.TEST");
		} catch (MissingResourceException mre) {
		}
		log.debug("getting parameters of SMS from properties... OK.");
	}
}
