/*
 * Stand-in for the Toska CRM's VasSmsWebServiceIntegration EJB (outside code, not served anywhere):
 * SMS dispatch into the stand-in's outbox (ToskaStore.outbox()).
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.vas.VasResSMS;

public class VasSmsWebServiceIntegrationBean {

	public String sendSms(String user, String password, String text, String shortNumber, Object date, String variantId, String msisdn)
			throws ToskaException {
		return ToskaStore.send(variantId, user, shortNumber, null, msisdn, text);
	}

	/** Each receiver gets the text of the same position (or the first text). */
	public String sendSmsWithAllProperties(VasResSMS sms) throws ToskaException {
		String status = null;
		for (int i = 0; sms.getMsisdn() != null && i < sms.getMsisdn().length; i++) {
			String text = sms.getSmsText().length > i ? sms.getSmsText()[i] : sms.getSmsText()[0];
			status = ToskaStore.send(sms.getVariantId(), sms.getUsername(), sms.getMessageCode(), null, sms.getMsisdn()[i], text);
		}
		if (status == null) {
			throw new ToskaException(1, "No receiver for the SMS");
		}
		return status;
	}
}
