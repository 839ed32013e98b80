/*
 * Stand-in for the Toska CRM's VasOperations EJB (outside code, not served anywhere): a product's
 * active value-added services (its contract's active services in the shared subscriber store) and
 * the campaigns a dealer may offer on its channel (from toska.properties).
 */
package standin.toska;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.VASService;
import com.sysabex.toska.util.CommonCodeManager;
import com.sysabex.toska.util.ToskaConfigurator;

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

	/** Campaign code -> name (the "CAMPAIGN" code table) of the campaigns held for the user's channel (vas.campaigns.<channel>). */
	public Object getAvailableCampaigns(Object customer, User user) {
		Map names = CommonCodeManager.getCodeDescriptionHashMapByTypeSorted("CAMPAIGN");
		Map campaigns = new LinkedHashMap();
		String codes = user == null ? null : ToskaConfigurator.getProperty("vas.campaigns." + user.getChannel());
		for (int i = 0; codes != null && i < codes.split(",").length; i++) {
			String code = codes.split(",")[i].trim();
			if (names.containsKey(code)) {
				campaigns.put(code, names.get(code));
			}
		}
		return campaigns;
	}
}
