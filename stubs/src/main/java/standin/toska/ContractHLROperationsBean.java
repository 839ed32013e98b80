/*
 * Stand-in for the Toska CRM's ContractHLROperations EJB (outside code, not served anywhere): the
 * HLR profile entries of a number (contract parameters "hlr.<entity>"), read and set.
 */
package standin.toska;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.HlrProfile;
import com.sysabex.toska.model.User;

import standin.SubscriberStore;

public class ContractHLROperationsBean {

	/** One row {entity, value} per HLR entry of the number. */
	public HlrProfile getHlrPrintProfileForAll(String channel, String msisdn, String description, User user, String agent, String application,
			String transactionId) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfMsisdn(msisdn);
		List<String[]> rows = new ArrayList<String[]>();
		for (Map.Entry<String, String> parameter : contract.parameters.entrySet()) {
			if (parameter.getKey().startsWith("hlr.")) {
				rows.add(new String[] { parameter.getKey().substring(4), parameter.getValue() });
			}
		}
		HlrProfile profile = new HlrProfile();
		profile.setUserHLRProfile(rows.toArray(new String[rows.size()][]));
		return profile;
	}

	/**
	 * Applies an HLR entity action: the given value, or when it is empty 2 for CREATE (the service
	 * set) and 0 for UPDATE (the service cleared); DELETE removes the entry.
	 */
	public void setEntityValue(String entity, String action, String value, String channel, String msisdn, String description, User user,
			String agent, String application, String transactionId) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfMsisdn(msisdn);
		if ("DELETE".equalsIgnoreCase(action)) {
			contract.parameters.remove("hlr." + entity);
		} else {
			String newValue = value != null && value.length() > 0 ? value : "CREATE".equalsIgnoreCase(action) ? "2" : "0";
			contract.parameters.put("hlr." + entity, newValue);
		}
		contract.history.add("toska: HLR " + entity + " " + action + " " + value + " by " + (user == null ? null : user.getUid()));
	}
}
