/*
 * Shared state of the Toska CRM stand-in (no outside class): the CRM's view of the shared
 * subscriber store (customers are ncst, contracts carry the product id nprd, the MSISDN and the
 * status) and the CRM's own records: contact history, requests, ticklers, touch tracks, e-mails,
 * and the outbox of SMS sent.
 */
package standin.toska;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.ContractStatus;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.DirectoryNumber;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.util.OperationResult;
import com.sysabex.toska.util.CommonCodeManager;

import standin.SubscriberStore;

public final class ToskaStore {

	/** One SMS handed to the CRM's SMS dispatch. */
	public static final class Sms {
		public final String variantId;
		public final String sender;
		public final String shortCode;
		public final String sourceMsisdn;
		public final String to;
		public final String text;

		Sms(String variantId, String sender, String shortCode, String sourceMsisdn, String to, String text) {
			this.variantId = variantId;
			this.sender = sender;
			this.shortCode = shortCode;
			this.sourceMsisdn = sourceMsisdn;
			this.to = to;
			this.text = text;
		}
	}

	/** The key under which the CRM model of a customer is kept when the store's model slot is taken. */
	static final String CUSTOMER_MODEL = "toska.customer";
	/** Contract attribute: the CRM product type code (1 postpaid GSM, 2 prepaid GSM, ...). */
	public static final String PRODUCT_TYPE = "toska.productType";

	private static final List<Sms> OUTBOX = new CopyOnWriteArrayList<Sms>();
	private static final Map<String, List<Object>> RECORDS = new ConcurrentHashMap<String, List<Object>>();

	private ToskaStore() {
	}

	/** The SMS sent so far, oldest first. */
	public static List<Sms> outbox() {
		return new ArrayList<Sms>(OUTBOX);
	}

	public static String send(String variantId, String sender, String shortCode, String sourceMsisdn, String to, String text)
			throws ToskaException {
		if (to == null || to.trim().length() == 0) {
			throw new ToskaException(1, "No receiver for the SMS");
		}
		if (text == null || text.length() == 0) {
			throw new ToskaException(2, "Empty SMS text to " + to);
		}
		Sms sms = new Sms(variantId, sender, shortCode, sourceMsisdn, to.trim(), text);
		OUTBOX.add(sms);
		return "0:" + OUTBOX.size();
	}

	/** What the write-only CRM calls of a kind were given, in order (empty when none). */
	public static List<Object> records(String kind) {
		List<Object> list = RECORDS.get(kind);
		return list == null ? new ArrayList<Object>() : new ArrayList<Object>(list);
	}

	/** Keeps what a write-only CRM call was given, under a kind ("contactHistoryLog", "tickler", ...). */
	static int record(String kind, Object entry) {
		List<Object> list = RECORDS.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<Object>());
		list.add(entry);
		return list.size();
	}

	/** Keeps a wholesale discount given (WholeSaleApiOperations); returns its number. */
	public static int recordDiscount(String discount) {
		return record("customerDiscount", discount);
	}

	static ToskaException noData(String what) {
		return new ToskaException(Integer.parseInt(CommonCodeManager.getExceptionCodeAsString("exception.tib.nodatafound")), "No data found: "
				+ what);
	}

	static OperationResult result(int code, String description) {
		OperationResult result = new OperationResult();
		result.setResultCode(code);
		result.setResultDescription(description);
		return result;
	}

	/** A copy, as a remote call hands out a value. */
	@SuppressWarnings("unchecked")
	static <T> T copy(T value) {
		if (value == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot copy " + value.getClass().getName(), e);
		}
	}

	// ---- subscribers

	static SubscriberStore.Contract contractOfMsisdn(String msisdn) throws ToskaException {
		SubscriberStore.Contract contract = SubscriberStore.contractByMsisdn(msisdn == null ? null : msisdn.trim());
		if (contract == null) {
			throw noData("no product with MSISDN " + msisdn);
		}
		return contract;
	}

	static SubscriberStore.Contract contractOfProduct(long productId) throws ToskaException {
		SubscriberStore.Contract contract = SubscriberStore.contractByProduct(Long.valueOf(productId));
		if (contract == null) {
			throw noData("no product " + productId);
		}
		return contract;
	}

	static SubscriberStore.Contract contract(long contractId) throws ToskaException {
		SubscriberStore.Contract contract = SubscriberStore.contract(contractId);
		if (contract == null) {
			throw noData("no contract " + contractId);
		}
		return contract;
	}

	/** The contract's product id (nprd); a contract the CRM has not seen yet gets one. */
	static synchronized long productId(SubscriberStore.Contract contract) {
		if (contract.productId == null) {
			contract.productId = Long.valueOf(SubscriberStore.nextId());
		}
		return contract.productId.longValue();
	}

	static int productType(SubscriberStore.Contract contract) {
		Object type = contract.attributes.get(PRODUCT_TYPE);
		return type instanceof Number ? ((Number) type).intValue() : 1;
	}

	/** The CRM product status of a contract status: a (or none) 0 active, s 1 suspended, d 2 deactivated, other 3. */
	static short productStatus(SubscriberStore.Contract contract) {
		String status = contract.status == null ? "a" : contract.status.toLowerCase();
		if (status.startsWith("a")) {
			return 0;
		}
		if (status.startsWith("s")) {
			return 1;
		}
		if (status.startsWith("d")) {
			return 2;
		}
		return 3;
	}

	/** The CRM's record of the customer (ncst); made as a personal customer on first sight. */
	static synchronized Customer customerModel(SubscriberStore.Customer customer) {
		Object model = customer.model;
		if (!(model instanceof Customer)) {
			model = customer.attributes.get(CUSTOMER_MODEL);
		}
		if (!(model instanceof Customer)) {
			PersonalCustomer personal = new PersonalCustomer();
			personal.setType(1);
			model = personal;
			if (customer.model == null) {
				customer.model = model;
			} else {
				customer.attributes.put(CUSTOMER_MODEL, model);
			}
		}
		Customer crm = (Customer) model;
		crm.setId((int) customer.id);
		return crm;
	}

	static SubscriberStore.Customer customer(long customerId) throws ToskaException {
		SubscriberStore.Customer customer = SubscriberStore.customer(customerId);
		if (customer == null) {
			throw noData("no customer " + customerId);
		}
		return customer;
	}

	/** The customer with its products, as the CRM hands it out (a copy). */
	static Customer customerWithProducts(SubscriberStore.Customer customer) {
		Customer crm = copy(customerModel(customer));
		crm.getProducts().clear();
		for (SubscriberStore.Contract contract : SubscriberStore.contractsOfCustomer(customer.id)) {
			UnifiedGSM gsm = product(contract);
			gsm.setCustomer(crm);
			crm.getProducts().add(gsm);
		}
		return crm;
	}

	/** The GSM product of a contract, without its customer. */
	static UnifiedGSM product(SubscriberStore.Contract contract) {
		UnifiedGSM gsm = new UnifiedGSM();
		gsm.setId(productId(contract));
		gsm.setGsmNumber(contract.msisdn);
		DirectoryNumber number = new DirectoryNumber();
		number.setGsmNumber(contract.msisdn);
		gsm.setDirectoryNumber(number);
		gsm.setType(productType(contract));
		gsm.setBaseType(productType(contract));
		gsm.setPaymentType(productType(contract) == 2 ? 2 : 1);
		gsm.setStatus(productStatus(contract));
		gsm.setContract(contractModel(contract));
		gsm.setBaseContract(contractModel(contract));
		return gsm;
	}

	static Contract contractModel(SubscriberStore.Contract contract) {
		Contract model = new Contract();
		model.setId(contract.id);
		model.setBscsCustomerID(contract.customerId);
		ContractStatus status = new ContractStatus();
		status.setContractStatus(contract.status == null ? "a" : contract.status);
		model.setContractStatus(status);
		return model;
	}

	/** The product (with its customer) of a contract. */
	static UnifiedGSM productWithCustomer(SubscriberStore.Contract contract) {
		UnifiedGSM gsm = product(contract);
		if (contract.customerId != null && SubscriberStore.customer(contract.customerId.longValue()) != null) {
			gsm.setCustomer(copy(customerModel(SubscriberStore.customer(contract.customerId.longValue()))));
		}
		return gsm;
	}

	/** A flag of a contract (directory listing, itemized bill, ...), kept in its attributes. */
	static boolean flag(SubscriberStore.Contract contract, String name, boolean unset) {
		Object value = contract.attributes.get("toska." + name);
		return value instanceof Boolean ? ((Boolean) value).booleanValue() : unset;
	}

	static void setFlag(SubscriberStore.Contract contract, String name, boolean value, String user) {
		contract.attributes.put("toska." + name, Boolean.valueOf(value));
		contract.history.add("toska: " + name + " = " + value + " by " + user);
	}

	/** A list kept in a contract's or customer's attributes, made on first use. */
	@SuppressWarnings("unchecked")
	static synchronized <T extends Serializable> List<T> list(Map<String, Object> attributes, String name) {
		List<T> list = (List<T>) attributes.get("toska." + name);
		if (list == null) {
			list = new CopyOnWriteArrayList<T>();
			attributes.put("toska." + name, list);
		}
		return list;
	}

	/** The opt-out of a service-permission category of a contract (0 permitted, 1 opted out, 3 opt-out pending); null when never set. */
	static Integer optOut(SubscriberStore.Contract contract, int category) {
		return (Integer) contract.attributes.get("toska.tsrvperm." + category);
	}

	static void setOptOut(SubscriberStore.Contract contract, int category, int optOut, String user) {
		contract.attributes.put("toska.tsrvperm." + category, Integer.valueOf(optOut));
		contract.history.add("toska: service permission " + category + " opt-out " + optOut + " by " + user);
	}
}
