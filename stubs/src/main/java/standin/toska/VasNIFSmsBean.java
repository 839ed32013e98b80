/*
 * Stand-in for the Toska CRM's VasNIFSms EJB (outside code, not served anywhere): SMS dispatch; each
 * message goes into the stand-in's outbox (ToskaStore.outbox()).
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;

public class VasNIFSmsBean {

	public String sendNIFSms(String variantId, String sender, String shortCode, String sourceMsisdn, String to, String text)
			throws ToskaException {
		return ToskaStore.send(variantId, sender, shortCode, sourceMsisdn, to, text);
	}

	/** The same text to every number of the list; the status of the last one. */
	public String sendNIFSms(String variantId, String sender, String shortCode, String sourceMsisdn, String[] to, String text)
			throws ToskaException {
		if (to == null || to.length == 0) {
			throw new ToskaException(1, "No receiver for the SMS");
		}
		String status = null;
		for (int i = 0; i < to.length; i++) {
			status = ToskaStore.send(variantId, sender, shortCode, sourceMsisdn, to[i], text);
		}
		return status;
	}

	public String sendNIFSms(String variantId, String sender, String shortCode, String sourceMsisdn, String to, String text,
			String validity) throws ToskaException {
		return ToskaStore.send(variantId, sender, shortCode, sourceMsisdn, to, text);
	}
}
