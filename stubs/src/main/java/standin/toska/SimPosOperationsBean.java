/*
 * Stand-in for the Toska CRM's SimPosOperations EJB (outside code, not served anywhere): the SIM
 * point-of-sale state of a number, kept on its contract.
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;

import standin.SubscriberStore;

public class SimPosOperationsBean {

	public void updateSimPosInfo(String msisdn, int state) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfMsisdn(msisdn);
		contract.attributes.put("toska.simPos", Integer.valueOf(state));
		contract.history.add("toska: SIM POS state " + state);
	}
}
