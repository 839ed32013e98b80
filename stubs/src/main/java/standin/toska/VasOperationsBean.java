/*
 * Stand-in for the Toska CRM's VasOperations EJB (outside code, not served anywhere): a product's
 * active value-added services (its contract's active services in the shared subscriber store) and
 * the campaigns a dealer may offer (from toska.properties).
 */
package standin.toska;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.VASService;
import com.sysabex.toska.util.CommonCodeManager;

import standin.SubscriberStore;

public class VasOperationsBean {

	public Vector getActiveServices(GSM gsm, User user) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfProduct(gsm.getId());
		Vector services = new Vector();
		for (Map.Entry<String, String> service : contract.services.entrySet()) {
			if (service.getValue() != null && service.getValue().toLowerCase().startsWith("a")) {
				VASService vas = new VASService();
				vas.setDescription(service.getKey());
				services.add(vas);
			}
		}
		return services;
	}

	/** Campaign code -> name, the "CAMPAIGN" code table. */
	public Object getAvailableCampaigns(Object customer, User user) {
		return new HashMap(CommonCodeManager.getCodeDescriptionHashMapByTypeSorted("CAMPAIGN"));
	}
}
