/*
 * Shared state of the outside systems' stand-ins (no outside class): the one in-memory subscriber
 * store, so that the CRM, billing, tariff, subscription-manager and provisioning stand-ins agree on
 * customers, contracts, their services and what was done to them.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class SubscriberStore {

	public static final class Customer {
		public final long id;
		/** The stand-in's own record of the customer (the CRM model object, for example). */
		public volatile Object model;
		public final Map<String, Object> attributes = new ConcurrentHashMap<String, Object>();

		Customer(long id) {
			this.id = id;
		}
	}

	public static final class Contract {
		public final long id;
		public volatile Long customerId;
		public volatile Long productId;
		public volatile String msisdn;
		public volatile String status;
		public volatile String tariff;
		public volatile String sim;
		public volatile String imsi;
		/** service code -> status */
		public final Map<String, String> services = new ConcurrentHashMap<String, String>();
		/** "service code/parameter" (or a plain name) -> value */
		public final Map<String, String> parameters = new ConcurrentHashMap<String, String>();
		public final Map<String, Object> attributes = new ConcurrentHashMap<String, Object>();
		/** what the stand-ins did to this contract, in order */
		public final List<String> history = new CopyOnWriteArrayList<String>();

		Contract(long id) {
			this.id = id;
		}
	}

	private static final AtomicLong IDS = new AtomicLong(1000);
	private static final Map<Long, Customer> CUSTOMERS = new ConcurrentHashMap<Long, Customer>();
	private static final Map<Long, Contract> CONTRACTS = new ConcurrentHashMap<Long, Contract>();

	private SubscriberStore() {
	}

	public static long nextId() {
		return IDS.incrementAndGet();
	}

	public static Customer newCustomer() {
		Customer c = new Customer(nextId());
		CUSTOMERS.put(c.id, c);
		return c;
	}

	public static Customer customer(long id) {
		return CUSTOMERS.get(id);
	}

	/** The customer of an id another system gave (the CRM's customer number, say); made on first use. */
	public static Customer customerOf(long id) {
		return CUSTOMERS.computeIfAbsent(id, Customer::new);
	}

	public static Contract newContract(Long customerId, String msisdn) {
		Contract c = new Contract(nextId());
		c.customerId = customerId;
		c.msisdn = msisdn;
		CONTRACTS.put(c.id, c);
		return c;
	}

	public static Contract contract(long id) {
		return CONTRACTS.get(id);
	}

	/** The latest contract on the MSISDN, or null. */
	public static Contract contractByMsisdn(String msisdn) {
		Contract found = null;
		for (Contract c : CONTRACTS.values()) {
			if (msisdn != null && msisdn.equals(c.msisdn) && (found == null || c.id > found.id)) {
				found = c;
			}
		}
		return found;
	}

	public static Contract contractByProduct(Long productId) {
		for (Contract c : CONTRACTS.values()) {
			if (productId != null && productId.equals(c.productId)) {
				return c;
			}
		}
		return null;
	}

	public static List<Contract> contracts() {
		return new ArrayList<Contract>(CONTRACTS.values());
	}

	public static List<Contract> contractsOfCustomer(long customerId) {
		List<Contract> result = new ArrayList<Contract>();
		for (Contract c : CONTRACTS.values()) {
			if (c.customerId != null && c.customerId.longValue() == customerId) {
				result.add(c);
			}
		}
		return result;
	}
}
