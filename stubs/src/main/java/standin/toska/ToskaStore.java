/*
 * Shared state of the Toska CRM stand-in (no outside class): the CRM's view of the shared
 * subscriber store (customers are ncst, contracts carry the product id nprd, the MSISDN and the
 * status) and the CRM's own records: contact history, requests, ticklers, touch tracks, e-mails,
 * and the outbox of SMS sent. A line sold through the CRM's tables (QDB_PRODUCT, QDB_CUSTOMER of
 * the "qdb" data source) is known under the NPRD and NCST written there: its contract takes that
 * product id and CRM customer, and the customer that row's data.
 */
package standin.toska;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.CompanyCustomer;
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
	/** Contract attribute: the CRM customer (ncst) of the contract's CRM product row, when it has one. */
	static final String CRM_CUSTOMER = "toska.ncst";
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
		Object[] row = contract == null ? qdbRow("SELECT NCONTRACT_ID FROM QDB_PRODUCT WHERE NPRD = ?", productId) : null;
		if (row != null && row[0] != null) {
			contract = linked(SubscriberStore.contract(((Number) row[0]).longValue()));
			contract = contract != null && contract.productId != null && contract.productId.longValue() == productId ? contract : null;
		}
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

	/** The contract's product id (nprd); a contract the CRM has not seen yet, nor has in its product table, gets one. */
	static synchronized long productId(SubscriberStore.Contract contract) {
		if (linked(contract).productId == null) {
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
		Object[] row = customer == null ? qdbRow("SELECT NCUSTOMER_TYPE, VFIRST_NAME, VLAST_NAME, VCOMPANY_NAME, VTAX_NO, VTAX_OFFICE, VCITIZEN_NO, "
				+ "DBIRTH_DATE, VFATHER_NAME FROM QDB_CUSTOMER WHERE NCST = ?", customerId) : null;
		if (row != null) {
			customer = SubscriberStore.customerOf(customerId);
			synchronized (ToskaStore.class) {
				if (customer.model == null) {
					customer.model = customerModel(row);
				}
			}
		}
		if (customer == null) {
			throw noData("no customer " + customerId);
		}
		return customer;
	}

	/** The customer with its products, as the CRM hands it out (a copy). */
	static Customer customerWithProducts(SubscriberStore.Customer customer) {
		Customer crm = copy(customerModel(customer));
		crm.getProducts().clear();
		for (SubscriberStore.Contract contract : SubscriberStore.contracts()) {
			if (crmCustomerId(contract) == null || crmCustomerId(contract).longValue() != customer.id) {
				continue;
			}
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
		try {
			if (crmCustomerId(contract) != null) {
				gsm.setCustomer(copy(customerModel(customer(crmCustomerId(contract).longValue()))));
			}
		} catch (ToskaException e) {
			// a contract of no CRM customer: the product alone
		}
		return gsm;
	}

	/** The CRM customer (ncst) of the contract: its CRM product row's, else the contract's customer. */
	static Long crmCustomerId(SubscriberStore.Contract contract) {
		Object ncst = linked(contract).attributes.get(CRM_CUSTOMER);
		return ncst instanceof Long ? (Long) ncst : contract.customerId;
	}

	/** The contract with the product id and CRM customer of its latest row in the CRM's product table, once there is one. */
	static SubscriberStore.Contract linked(SubscriberStore.Contract contract) {
		if (contract != null && !contract.attributes.containsKey(CRM_CUSTOMER)) {
			Object[] row = qdbRow("SELECT NPRD, NCST FROM QDB_PRODUCT WHERE NCONTRACT_ID = ? ORDER BY NPRD DESC FETCH FIRST 1 ROWS ONLY", contract.id);
			if (row != null) {
				contract.productId = Long.valueOf(((Number) row[0]).longValue());
				contract.attributes.put(CRM_CUSTOMER, Long.valueOf(((Number) row[1]).longValue()));
			}
		}
		return contract;
	}

	/** The CRM's record of a customer row of its table: a person, or a company (types 2 and 102). */
	private static Customer customerModel(Object[] row) {
		int type = ((Number) row[0]).intValue();
		if (type == 2 || type == 102) {
			CompanyCustomer company = new CompanyCustomer();
			company.setType(type);
			company.getCompanyInfo().setName((String) row[3]);
			company.getCompanyInfo().setTaxNo((String) row[4]);
			company.getCompanyInfo().setTaxOffice((String) row[5]);
			return company;
		}
		PersonalCustomer person = new PersonalCustomer();
		person.setType(1);
		person.getPersonalInfo().setName((String) row[1]);
		person.getPersonalInfo().setLastName((String) row[2]);
		person.getPersonalInfo().setCitizenNumber((String) row[6]);
		person.getPersonalInfo().setBirthDate((java.util.Date) row[7]);
		person.getPersonalInfo().setFatherName((String) row[8]);
		person.getPersonalInfo().setTaxNo((String) row[4]);
		return person;
	}

	/** The first row of a query on the CRM's tables, or null. */
	private static Object[] qdbRow(String sql, Object key) {
		try (Connection conn = ((DataSource) new InitialContext().lookup("qdb")).getConnection();
				PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setObject(1, key);
			ResultSet rs = ps.executeQuery();
			if (!rs.next()) {
				return null;
			}
			Object[] row = new Object[rs.getMetaData().getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = rs.getObject(i + 1);
			}
			return row;
		} catch (Exception e) {
			throw new IllegalStateException("The CRM's tables cannot be read", e);
		}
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
