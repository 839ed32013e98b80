/*
 * Sends one SMS to every phone number stored in the product's addresses, telling them that the
 * product's GSM number has switched over. execute only times and logs around sendMessage, and
 * needsQueue returns true for every context. Each recipient is decrypted from address1 and
 * prefixed with "0". The SMS EJB is looked up on the first call and cached in an instance field.
 * The variant, sender, shortcode and source number come from configuration that is read once, when
 * the class is initialised.
 */
package com.sysabex.abi.process.step.simCopy;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.SimPhoneBookCopyProcess;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.vas.VasNIFSms;
import com.sysabex.toska.ejb.vas.VasNIFSmsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.rmi.RemoteException;

import javax.naming.NamingException;

/**
 * <p>Steptir.</p>
 */
public class SimCopySendSmsStep extends AbstractStep {
	/**
	 * This field is filled and reused by getSMSProvider, so one step instance keeps a single SMS
	 * stub.
	 */
	private VasNIFSms vasNIFSms;
	/**
	 * These are read once during static initialisation, so a later configuration change does not
	 * reach an already loaded class.
	 */
	private static String SMS_VARIANT_ID = AbiConfigurator.getProperty("SimCopySendSms_VARIANT");
	private static String SMS_SENDER = AbiConfigurator.getProperty("SimCopySendSms_SENDER");
	private static String SMS_SHORTCODE = AbiConfigurator.getProperty("SimCopySendSms_SHORTCODE");
	private static String SMS_SRCMSISDN = AbiConfigurator.getProperty("SimCopySendSms_SRCMSISDN");

	private final static String TOSKA_EJB_VAS_SMS = "VasNIFSmsEJB";

	/**
	 * Default constructor.
	 */
	public SimCopySendSmsStep() {
		super();
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId +"SimCopySendSmsStep  "+ ToStringFacade.toString(ctx.getProduct()));

		sendMessage(ctx);
		log.debug(trxId +"SimCopySendSmsStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		// This returns true no matter what the context holds.
		return true;
	}

	private void sendMessage(ProcessContext ctx) throws AbiException {
		// A null or empty address array only logs a warning; the step then completes without
		// sending and without error.
		if (ctx.getProduct().getAddresses() == null || ctx.getProduct().getAddresses().length == 0) {
			log.warn("SMS gönderilecek adres bilgisi bulunamadı! Product id : " + ctx.getProduct().getId());
		} else {
			try {
				Product product = ctx.getProduct();
				String successMessage = product.getGsmno()+" numaralı müşterimiz bugün itibariyle ORNEKNET'e geçiş yapmıştır.";

				// There is one recipient per address, in array order; a decrypted value D becomes
				// "0" + D.
				String[] toGsmNoList = new String[product.getAddresses().length];
				String logStr = "";
				for (int i = 0; i < product.getAddresses().length; i++) {
					Address address = product.getAddresses()[i];
					toGsmNoList[i] = "0" + SimPhoneBookCopyProcess.decrypt(address.getAddress1());
					// logStr is used only for the debug line and ends with a trailing comma.
					logStr += toGsmNoList[i] + ",";
				}
				if (log.isDebugEnabled()) {
					log.debug("SMS parameters \nSMS_VARIANT_ID = " + SMS_VARIANT_ID + "\nSMS_SENDER = " + SMS_SENDER + "\nSMS_SHORTCODE = " + SMS_SHORTCODE + "\nSMS_SRCMSISDN = " + SMS_SRCMSISDN+"\toGSMList = "+logStr);
				}
				String sendNIFSms = getSMSProvider().sendNIFSms(
						SMS_VARIANT_ID,
						SMS_SENDER,
						SMS_SHORTCODE,
						SMS_SRCMSISDN,
						toGsmNoList,
						successMessage);

				log.debug(sendNIFSms);
			} catch (RemoteException e) {
				log.error("SimCopySendSmsStep.execute RemoteException", e);
				throw new AbiException(e);
			} catch (ToskaException e) {
				// a status code of 0 in the message means the SMS was accepted
				String msg = e.getMessage();
				// This substring is the only test: any other ToskaException, or one with a null
				// message, fails the step, while a match lets it finish with just a warning.
				if(msg!=null && msg.indexOf("<statusCode>0</statusCode>")>-1)
					log.warn("SimCopySendSmsStep.execute ", e);
				else{
					log.error("SimCopySendSmsStep.execute ToskaException", e);
					throw new AbiException(e);
				}

			} catch (NamingException e) {
				log.error("SimCopySendSmsStep.execute NamingException", e);
				throw new AbiException(e);
			}

		}
	}


	/**
	 * Returns the SMS service EJB, looking it up on first use.
	 *
	 * @return
	 * @throws javax.naming.NamingException
	 */
	public VasNIFSms getSMSProvider() throws NamingException {
		// If the lookup throws NamingException the field stays null, so the next call tries the
		// lookup again.
		if (vasNIFSms == null) {
			vasNIFSms = (VasNIFSms)AbiConnectionHelper.getEJB(TOSKA_EJB_VAS_SMS,
					VasNIFSmsHome.class,
					VasNIFSms.class,
					AbiConnectionHelper.TOSKA_PROVIDER_URL);
		}
		return vasNIFSms;
	}
}
