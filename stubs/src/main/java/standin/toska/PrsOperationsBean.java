/*
 * Stand-in for the Toska CRM's PrsOperations EJB (outside code, not served anywhere): the
 * premium-rated-services permission (service-permission category 7) of a number, kept on its
 * contract in the shared subscriber store.
 */
package standin.toska;

import java.util.HashMap;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.util.OperationResult;

import standin.SubscriberStore;

public class PrsOperationsBean {

	static final int PRS = 7;

	/** retval 0 and coptout (0 on, 1 off, 3 off pending), or retval -1 and errormsg. */
	public HashMap queryTsrvpermForMsisdn(String msisdn, int category) {
		HashMap<String, Object> answer = new HashMap<String, Object>();
		SubscriberStore.Contract contract = SubscriberStore.contractByMsisdn(msisdn);
		if (contract == null) {
			answer.put("retval", Integer.valueOf(-1));
			answer.put("errormsg", "No product with MSISDN " + msisdn);
			return answer;
		}
		Integer optOut = ToskaStore.optOut(contract, category);
		answer.put("retval", Integer.valueOf(0));
		answer.put("coptout", optOut == null ? Integer.valueOf(0) : optOut);
		return answer;
	}

	/** Turns PRS off; result 1 when it was already off. */
	public OperationResult setPrsOff(int customerId, String msisdn, int channel, String transactionId, String user) throws ToskaException {
		return set(msisdn, 1, user);
	}

	public OperationResult setPrsOffWithServiceDeactivation(String service, String msisdn, String action, String transactionId, String user,
			String channel) throws ToskaException {
		return set(msisdn, 1, user);
	}

	/** Turns PRS on; result 1 when it was already on. */
	public OperationResult setPrsOn(int customerId, String msisdn, int channel, String transactionId, String user) throws ToskaException {
		return set(msisdn, 0, user);
	}

	private OperationResult set(String msisdn, int optOut, String user) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfMsisdn(msisdn);
		Integer old = ToskaStore.optOut(contract, PRS);
		if ((old == null ? 0 : old.intValue()) == optOut) {
			return ToskaStore.result(1, "PRS already " + (optOut == 0 ? "on" : "off") + " for " + msisdn);
		}
		ToskaStore.setOptOut(contract, PRS, optOut, user);
		return ToskaStore.result(0, "PRS " + (optOut == 0 ? "on" : "off") + " for " + msisdn);
	}
}
