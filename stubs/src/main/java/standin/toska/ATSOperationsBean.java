/*
 * Stand-in for the Toska CRM's ATSOperations EJB (outside code, not served anywhere): whether a
 * number's plan allows ATS letters and mails (contract attribute "atsPlan"), and a sink for them.
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Code;
import com.sysabex.toska.model.User;

public class ATSOperationsBean {

	/** Value 1 when the number's plan has ATS, else 0. */
	public Code isATSPlanAvailable(String msisdn) throws ToskaException {
		boolean available = Boolean.TRUE.equals(ToskaStore.contractOfMsisdn(msisdn).attributes.get("atsPlan"));
		return new Code(available ? 1 : 0, available ? "ATS plan" : "No ATS plan");
	}

	public void prc_SendAtsLetter(String msisdn, String address, String user, int channel) throws ToskaException {
		ToskaStore.contractOfMsisdn(msisdn);
		ToskaStore.record("atsLetter", msisdn + " -> " + address);
	}

	public void sendMail(String msisdn, String address, Code channel, User user) throws ToskaException {
		ToskaStore.contractOfMsisdn(msisdn);
		ToskaStore.record("atsMail", msisdn + " -> " + address);
	}
}
