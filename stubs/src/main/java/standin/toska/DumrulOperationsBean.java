/*
 * Stand-in for the Toska CRM's DumrulOperations EJB (outside code, not served anywhere): the
 * service-permission (opt-out) records of a number per category, kept on its contract in the
 * shared subscriber store.
 */
package standin.toska;

import java.util.ArrayList;
import java.util.List;

import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.util.OperationResult;

import standin.SubscriberStore;

public class DumrulOperationsBean {

	/** The number's product, its status set to the category's opt-out; empty when never set. */
	public List getTsrvpermStatus(String customerId, String msisdn, int category) {
		List<UnifiedGSM> list = new ArrayList<UnifiedGSM>();
		SubscriberStore.Contract contract = SubscriberStore.contractByMsisdn(msisdn);
		if (contract != null && ToskaStore.optOut(contract, category) != null) {
			UnifiedGSM gsm = ToskaStore.product(contract);
			gsm.setStatus(ToskaStore.optOut(contract, category).shortValue());
			list.add(gsm);
		}
		return list;
	}

	/** Sets the opt-out of a category; -1 when the number is not a product. */
	public OperationResult writeTsrvpermForGsm(String msisdn, int category, int optOut, int source, String user) {
		SubscriberStore.Contract contract = SubscriberStore.contractByMsisdn(msisdn);
		if (contract == null) {
			return ToskaStore.result(-1, "No product with MSISDN " + msisdn);
		}
		ToskaStore.setOptOut(contract, category, optOut, user + " (source " + source + ")");
		return ToskaStore.result(0, "OK");
	}
}
