/*
 * Stand-in for the Toska CRM's totem RatePlanOperations EJB (outside code, not served anywhere): the
 * rate-plan data of customers and products: campus (student) records by number, handicap codes and
 * association (institution) type, kept in the shared subscriber store.
 */
package standin.toska;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Association;
import com.sysabex.toska.model.Channel;
import com.sysabex.toska.model.KampusCellCustomer;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.util.OperationResult;

import standin.SubscriberStore;

public class RatePlanOperationsBean {

	private static final Map<String, KampusCellCustomer> CAMPUS = new ConcurrentHashMap<String, KampusCellCustomer>();

	/** The campus record of the number, or null. */
	public KampusCellCustomer getCampusCell(String msisdn) {
		return ToskaStore.copy(CAMPUS.get(msisdn));
	}

	/** The association type of the product, or null. */
	public Association getKurumTipi(long productId) throws ToskaException {
		Object type = ToskaStore.contractOfProduct(productId).attributes.get("toska.kurumTipi");
		if (type == null) {
			return null;
		}
		Association association = new Association();
		association.setAssociationCode(((Integer) type).intValue());
		return association;
	}

	/** Replaces the customer's handicap codes; returns how many were set. */
	public int handicapsUpdate(long customerId, int[] codes) throws ToskaException {
		List<Integer> handicaps = ToskaStore.list(ToskaStore.customer(customerId).attributes, "handicaps");
		handicaps.clear();
		for (int i = 0; codes != null && i < codes.length; i++) {
			handicaps.add(Integer.valueOf(codes[i]));
		}
		return handicaps.size();
	}

	public OperationResult insertCampusCell(KampusCellCustomer customer, String user, int channel) {
		if (customer.getGsmNo() == null) {
			return ToskaStore.result(-1, "GSM number required");
		}
		CAMPUS.put(customer.getGsmNo(), ToskaStore.copy(customer));
		return ToskaStore.result(0, "OK");
	}

	public List readHandicaps(long customerId) throws ToskaException {
		return new ArrayList<Integer>(ToskaStore.<Integer> list(ToskaStore.customer(customerId).attributes, "handicaps"));
	}

	/** Sets the association type of the customer's product; 1 when set. */
	public int setKurumTipi(Long customerId, Integer type, Object p2, Object p3, Object p4, Long productId, User user, Channel channel)
			throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfProduct(productId.longValue());
		contract.attributes.put("toska.kurumTipi", type);
		contract.history.add("toska: association type " + type + " for customer " + customerId);
		return 1;
	}
}
