/*
 * Stand-in for the Toska CRM's IhyaIptalOperations EJB (outside code, not served anywhere):
 * deactivates a GSM product: its contract in the shared subscriber store goes to status d with the
 * reason kept.
 */
package standin.toska;

import java.util.Vector;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Reason;
import com.sysabex.toska.model.User;

import standin.SubscriberStore;

public class IhyaIptalOperationsBean {

	public void deactivate(GSM gsm, Reason reason, Reason subReason, Object date, int p4, User user, Vector offerIds, int p7)
			throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfProduct(gsm.getId());
		if (ToskaStore.productStatus(contract) == 2) {
			throw new ToskaException(5, "Product " + gsm.getId() + " is already deactivated");
		}
		contract.status = "d";
		contract.attributes.put("reasonId", reason == null || reason.getId() == null ? Integer.valueOf(0) : reason.getId());
		contract.history.add("toska: deactivated, reason " + (reason == null ? null : reason.getId()) + "/"
				+ (subReason == null ? null : subReason.getId()) + " by " + (user == null ? null : user.getUid()));
	}
}
