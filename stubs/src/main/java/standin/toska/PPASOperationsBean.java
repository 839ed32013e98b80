/*
 * Stand-in for the Toska CRM's PPASOperations EJB (outside code, not served anywhere): disconnects a
 * prepaid subscriber: its contract in the shared subscriber store goes to status d.
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.subscription.OtherSubsRequest;

import standin.SubscriberStore;

public class PPASOperationsBean {

	public void disconnectSubscriber(OtherSubsRequest request, String msisdn) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfMsisdn(msisdn);
		if (ToskaStore.productType(contract) != 2) {
			throw new ToskaException(6, msisdn + " is not a prepaid subscriber");
		}
		contract.status = "d";
		contract.history.add("toska: prepaid subscriber disconnected");
		ToskaStore.record("ppasDisconnect", ToskaStore.copy(request));
	}
}
