/*
 * Stand-in for the billing system behind the UCAPI gateway (outside system, not rebuilt): it takes
 * each UCAPI request, records what the request does to the customer (base account) or contract in
 * the shared SubscriberStore (services added, changed or removed, parameters set, status changed,
 * SIM swapped, fees and ticklers written) and answers from that record; a contract created puts its
 * number and SIM in use in the billing stock of the shared database. Used by the UCAPI
 * web-service port stand-in and by the Toska UCAPIOperations bean stand-in.
 *
 * Wire form (as the callers build it): the payload holds one element named after the request's
 * element type (BASE_ACCOUNT, CONTRACT, AUTOSENDEVENT); simple values are attributes, nested
 * objects are child elements, and a list LIST_X is a child element LIST_X holding one element X
 * per entry. Answers carry a UCAPI_RESPONSE element in the same form (LIST_CONTRACT /
 * LIST_BASE_ACCOUNT).
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.dorvavan.www.ucapi.schemas.Attribute;
import com.dorvavan.www.ucapi.schemas.Element;
import com.dorvavan.www.ucapi.schemas.UcapiHeader;
import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.dorvavan.www.ucapi.schemas.UcapiPayload;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;

public final class UcapiBilling {

	/** Response codes the callers check: "0" success, "6005" contract not active. */
	public static final String OK = "0";
	public static final String CONTRACT_NOT_FOUND = "6001";
	public static final String ACCOUNT_NOT_FOUND = "6002";
	public static final String SERVICE_NOT_FOUND = "6003";
	public static final String SERVICE_EXISTS = "6004";
	public static final String CONTRACT_NOT_ACTIVE = "6005";
	public static final String BAD_REQUEST = "6010";

	/** Date form of ACTIVE_DATE and FEE_VALID_FROM answers. */
	public static final String DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";

	private static final AtomicLong TRANSACTIONS = new AtomicLong(5000);
	/** the billing system's request log: internal transaction id -> answer */
	private static final Map<String, UcapiMessage> REQUESTS = new ConcurrentHashMap<String, UcapiMessage>();
	/** the number directory: MSISDN -> directory status of the numbers imported (ported in) */
	private static final Map<String, String> NUMBERS = new ConcurrentHashMap<String, String>();
	/** what each auto event does to a contract */
	private static final java.util.Properties EVENTS = new java.util.Properties();
	static {
		try (java.io.InputStream in = UcapiBilling.class.getResourceAsStream("/ucapi-autoevents.properties")) {
			EVENTS.load(in);
		} catch (java.io.IOException e) {
			throw new IllegalStateException("Cannot read the auto-event setup", e);
		}
	}

	/** A refused request. */
	public static final class Refusal extends Exception {
		private static final long serialVersionUID = 1L;
		public final String code;
		public final String tag;

		public Refusal(String code, String tag, String message) {
			super(message);
			this.code = code;
			this.tag = tag;
		}
	}

	private UcapiBilling() {
	}

	// ------------------------------------------------------------------ the web-service entry

	public static UcapiMessage process(UcapiMessage request) {
		UcapiHeader header = request == null ? null : request.getUcapiHeader();
		String trx = String.valueOf(TRANSACTIONS.incrementAndGet());
		UcapiResponse response = new UcapiResponse();
		response.setINTERNAL_TRANSACTION_ID(trx);
		UcapiMessage answer = new UcapiMessage();
		answer.setUcapiHeader(header);
		answer.setUcapiResponse(response);
		UcapiPayload payload = new UcapiPayload();
		answer.setUcapiPayload(payload);
		try {
			if (header == null) {
				throw new Refusal(BAD_REQUEST, null, "Missing UCAPI header");
			}
			String action = upper(header.getACTION_NAME());
			Element result;
			if ("GET_REQUEST_DETAIL".equals(action)) {
				result = requestDetail(request.getUcapiPayload());
			} else {
				Element body = first(request.getUcapiPayload());
				if (body == null) {
					throw new Refusal(BAD_REQUEST, null, "Empty UCAPI payload");
				}
				String user = header.getUSER_ID();
				if ("BASE_ACCOUNT".equals(body.getName())) {
					result = baseAccount(body, action, user);
				} else if ("CONTRACT".equals(body.getName())) {
					result = contract(body, action, user);
				} else if ("DIRECTORY_NUMBER".equals(body.getName())) {
					String msisdn = attr(body, "MSISDN");
					if (msisdn == null) {
						throw new Refusal(BAD_REQUEST, "MSISDN", "No MSISDN to import");
					}
					NUMBERS.put(msisdn, attr(body, "DN_STATUS") == null ? "i" : attr(body, "DN_STATUS"));
					result = null;
				} else if ("AUTOSENDEVENT".equals(body.getName())) {
					SubscriberStore.Contract co = contractOrFail(intAttr(body, "P_CO_ID"), null);
					co.history.add("UCAPI AUTOSENDEVENT " + attr(body, "P_EVENTNAME") + " module=" + attr(body, "P_MODULE")
							+ " parameter=" + attr(body, "P_PARAMETER") + " user=" + user);
					autoEvent(co, attr(body, "P_EVENTNAME"), user);
					result = null;
				} else {
					throw new Refusal(BAD_REQUEST, body.getName(), "Unknown UCAPI element " + body.getName());
				}
			}
			if (result != null) {
				payload.setElement(new Element[] { result });
			}
			response.setSTATUS_CODE(0);
			response.setRESPONSE_CODE(OK);
			response.setRESPONSE_DES("Request processed");
		} catch (Refusal r) {
			response.setSTATUS_CODE(-1);
			response.setRESPONSE_CODE(r.code);
			response.setRESPONSE_DES(r.getMessage());
			response.setFAILED_ELEMENT_TAG(r.tag);
		}
		REQUESTS.put(trx, answer);
		return answer;
	}

	private static Element requestDetail(UcapiPayload payload) throws Refusal {
		String trx = null;
		if (payload != null && payload.getAttribute() != null) {
			for (Attribute a : payload.getAttribute()) {
				if ("INTERNAL_TRANSACTION_ID".equals(a.getName())) {
					trx = a.getValue();
				}
			}
		}
		UcapiMessage earlier = trx == null ? null : REQUESTS.get(trx);
		if (earlier == null) {
			throw new Refusal(BAD_REQUEST, "INTERNAL_TRANSACTION_ID", "No request with internal transaction id " + trx);
		}
		if (earlier.getUcapiResponse().getSTATUS_CODE() != 0) {
			throw new Refusal(earlier.getUcapiResponse().getRESPONSE_CODE(), null, earlier.getUcapiResponse().getRESPONSE_DES());
		}
		Element found = first(earlier.getUcapiPayload());
		return found != null ? found : el("UCAPI_RESPONSE");
	}

	// ------------------------------------------------------------------ base accounts

	private static Element baseAccount(Element ba, String action, String user) throws Refusal {
		String elAction = upper(attr(ba, "EL_ACTION"));
		if (elAction == null) {
			elAction = action;
		}
		SubscriberStore.Customer customer;
		List<Element> written = new ArrayList<Element>();
		if ("CREATE".equals(elAction)) {
			customer = SubscriberStore.newCustomer();
			customer.attributes.put("ucapi.status", "a");
			Element basic = child(ba, "BA_BASIC_DATA");
			if (basic != null) {
				putAttributes(customer.attributes, "ucapi.", basic);
			}
			for (Element adr : items(ba, "LIST_ADDRESS")) {
				putAttributes(customer.attributes, "ucapi.", adr);
			}
		} else {
			customer = customerOrFail(child(ba, "BASE_ACCOUNT_IDENTIFIER"));
		}
		if ("UPDATE".equals(elAction) || "CREATE".equals(elAction)) {
			String status = attr(ba, "EL_STATUS");
			if (status != null) {
				customer.attributes.put("ucapi.status", status);
			}
			Element basic = child(ba, "BA_BASIC_DATA");
			if (basic != null && "UPDATE".equals(elAction)) {
				putAttributes(customer.attributes, "ucapi.", basic);
			}
			for (Element adr : items(ba, "LIST_ADDRESS")) {
				if ("UPDATE".equals(elAction)) {
					putAttributes(customer.attributes, "ucapi.", adr);
				}
			}
			for (Element fee : items(ba, "LIST_FEE")) {
				Map<String, String> created = writeFee(fees(customer.attributes), fee, user);
				if (created != null) {
					written.add(fromMap("FEE", created));
				}
			}
			for (Element tickler : items(ba, "LIST_TICKLER")) {
				Map<String, String> t = new LinkedHashMap<String, String>();
				putAttributes(t, "", tickler);
				list(customer.attributes, "ucapi.ticklers").add(t);
			}
			for (Element tax : items(ba, "LIST_TAX_EXEMPT")) {
				Map<String, String> t = new LinkedHashMap<String, String>();
				putAttributes(t, "", tax);
				list(customer.attributes, "ucapi.taxExempts").add(t);
			}
		} else if ("DELETE".equals(elAction)) {
			customer.attributes.put("ucapi.status", "d");
		} else if (!"READ".equals(elAction)) {
			throw new Refusal(BAD_REQUEST, "EL_ACTION", "Unknown action " + elAction);
		}
		Element item = el("BASE_ACCOUNT");
		Element id = el("BASE_ACCOUNT_IDENTIFIER");
		attr(id, "BASE_ACCOUNT_ID", String.valueOf(customer.id));
		item.setElement(new Element[] { id });
		if (!written.isEmpty()) {
			// the fees this request created, each with its new FEE_SEQ first
			add(item, list("LIST_FEE", written));
		}
		if ("READ".equals(elAction)) {
			List<String> filters = filters(ba);
			if (filters.isEmpty() || filters.contains("LIST_FEE")) {
				List<Element> fees = new ArrayList<Element>();
				for (Object f : fees(customer.attributes)) {
					fees.add(fromMap("FEE", (Map<?, ?>) f));
				}
				add(item, list("LIST_FEE", fees));
			}
		}
		Element response = el("UCAPI_RESPONSE");
		add(response, list("LIST_BASE_ACCOUNT", java.util.Collections.singletonList(item)));
		return response;
	}

	/** Creates (answering the new fee) or deletes (answering null) a fee. */
	private static Map<String, String> writeFee(List<Object> fees, Element fee, String user) throws Refusal {
		String action = upper(attr(fee, "EL_ACTION"));
		if (action == null || "CREATE".equals(action)) {
			int seq = 0;
			for (Object o : fees) {
				seq = Math.max(seq, Integer.parseInt((String) ((Map<?, ?>) o).get("FEE_SEQ")));
			}
			Map<String, String> f = new LinkedHashMap<String, String>();
			f.put("FEE_SEQ", String.valueOf(seq + 1));
			putAttributes(f, "", fee);
			f.remove("EL_ACTION");
			f.put("FEE_SEQ", String.valueOf(seq + 1));
			if (f.get("FEE_USER") == null && user != null) {
				f.put("FEE_USER", user);
			}
			if (f.get("FEE_VALID_FROM") == null) {
				f.put("FEE_VALID_FROM", new SimpleDateFormat(DATE_FORMAT).format(new Date()));
			}
			fees.add(f);
			return f;
		} else if ("DELETE".equals(action)) {
			String seq = attr(fee, "FEE_SEQ");
			String evCode = attr(fee, "EV_CODE");
			boolean removed = false;
			for (Object o : new ArrayList<Object>(fees)) {
				Map<?, ?> f = (Map<?, ?>) o;
				boolean match = (seq != null && !"0".equals(seq)) ? seq.equals(f.get("FEE_SEQ"))
						: (evCode != null && evCode.equals(f.get("EV_CODE")));
				if (match && !removed) {
					fees.remove(o);
					removed = true;
				}
			}
			if (!removed) {
				throw new Refusal(BAD_REQUEST, "LIST_FEE", "No fee with sequence " + seq + " / event code " + evCode);
			}
			return null;
		} else {
			throw new Refusal(BAD_REQUEST, "LIST_FEE", "Unknown fee action " + action);
		}
	}

	// ------------------------------------------------------------------ contracts

	private static Element contract(Element c, String action, String user) throws Refusal {
		String elAction = upper(attr(c, "EL_ACTION"));
		if (elAction == null) {
			elAction = action;
		}
		Element ident = child(c, "CONTRACT_IDENTIFIER");
		SubscriberStore.Contract co;
		if ("CREATE".equals(elAction)) {
			SubscriberStore.Customer owner = customerOrFail(child(c, "BASE_ACCOUNT_IDENTIFIER"));
			String msisdn = attr(ident, "MSISDN");
			co = SubscriberStore.newContract(owner.id, msisdn);
			co.status = "a";
			co.history.add("UCAPI CREATE contract for base account " + owner.id + " user=" + user);
			if (msisdn != null) {
				list(co.attributes, "ucapi.msisdnHistory").add(new String[] { msisdn, now() });
			}
			basicData(co, child(c, "CO_BASIC_DATA"));
			resources(co, child(c, "CONTRACT_RESOURCE"));
			services(co, c, user, true);
			inUse(msisdn, co.sim);
		} else {
			co = contractOrFail(longAttr(ident, "CONTRACT_ID"), attr(ident, "MSISDN"));
			if ("UPDATE".equals(elAction)) {
				String status = attr(c, "EL_STATUS");
				if (status != null && !status.equals(status(co))) {
					co.history.add("UCAPI status " + status(co) + " -> " + status + " (" + attr(c, "EL_REASON_DESC") + ") user=" + user);
					co.status = status;
				}
				basicData(co, child(c, "CO_BASIC_DATA"));
				resources(co, child(c, "CONTRACT_RESOURCE"));
				services(co, c, user, false);
				for (Element refill : items(c, "LIST_PP_REFILL")) {
					float amount = Float.parseFloat(attr(refill, "ACC_REFILL_AMOUNT"));
					Object balance = co.attributes.get("ucapi.balance");
					co.attributes.put("ucapi.balance", (balance == null ? 0f : (Float) balance) + amount);
					co.history.add("UCAPI refill " + amount + " profile=" + attr(refill, "ACC_REFILL_PROFILE") + " user=" + user);
				}
				for (Element fee : items(c, "LIST_FEE")) {
					// fees belong to the contract's base account
					SubscriberStore.Customer owner = co.customerId == null ? null : SubscriberStore.customer(co.customerId.longValue());
					writeFee(owner != null ? fees(owner.attributes) : list(co.attributes, "ucapi.fees"), fee, user);
					co.history.add("UCAPI fee " + attr(fee, "EL_ACTION") + " " + attr(fee, "EV_CODE") + " user=" + user);
				}
			} else if ("DELETE".equals(elAction)) {
				co.status = "d";
				co.history.add("UCAPI DELETE contract user=" + user);
			} else if (!"READ".equals(elAction)) {
				throw new Refusal(BAD_REQUEST, "EL_ACTION", "Unknown action " + elAction);
			}
		}
		Element response = el("UCAPI_RESPONSE");
		List<String> filters = "READ".equals(elAction) ? filters(c) : java.util.Collections.singletonList("CONTRACT_IDENTIFIER");
		add(response, list("LIST_CONTRACT", java.util.Collections.singletonList(describe(co, filters))));
		return response;
	}

	private static void basicData(SubscriberStore.Contract co, Element basic) throws Refusal {
		if (basic == null) {
			return;
		}
		String tm = attr(basic, "TMCODE");
		if (tm != null && !"0".equals(tm) && !tm.equals(co.tariff)) {
			co.history.add("UCAPI tariff " + co.tariff + " -> " + tm);
			co.tariff = tm;
		}
		String status = attr(basic, "CO_STATUS");
		if (status != null && !status.equals(status(co))) {
			co.history.add("UCAPI status " + status(co) + " -> " + status);
			co.status = status;
		}
		for (String key : new String[] { "CSP_VALUE", "SUBSCRIPTION_TYPE", "EXTENDED_STATUS" }) {
			String v = attr(basic, key);
			if (v != null && !"0".equals(v)) {
				co.attributes.put("ucapi." + key, v);
			}
		}
		Element market = child(basic, "ACC_MARKET");
		if (market != null) {
			putAttributes(co.attributes, "ucapi.", market);
		}
	}

	/**
	 * The billing system's stock (TSIM_CARD, TDIRECTORY_NUMBER of the shared database): the number
	 * and the SIM a contract is created on are in use ("a"), the SIM on the number.
	 */
	private static void inUse(String msisdn, String sim) throws Refusal {
		try (java.sql.Connection conn = ((javax.sql.DataSource) new javax.naming.InitialContext().lookup("abi")).getConnection();
				java.sql.PreparedStatement number = conn.prepareStatement("UPDATE TDIRECTORY_NUMBER SET VSTATUS = ? WHERE NGSMNO = ?");
				java.sql.PreparedStatement card = conn.prepareStatement("UPDATE TSIM_CARD SET VSTATUS = ?, NGSMNO = ? WHERE VSIMNO = ?")) {
			Long gsmNo = msisdn == null ? null : Long.valueOf(msisdn);
			number.setString(1, "a");
			number.setObject(2, gsmNo);
			number.executeUpdate();
			card.setString(1, "a");
			card.setObject(2, gsmNo);
			card.setString(3, sim);
			card.executeUpdate();
		} catch (Exception e) {
			throw new Refusal(BAD_REQUEST, "CONTRACT_RESOURCE", "Stock not updated for " + msisdn + "/" + sim + ": " + e);
		}
	}

	/** A SIM given on an existing contract replaces the active one (SIM swap). */
	private static void resources(SubscriberStore.Contract co, Element resource) throws Refusal {
		for (Element sim : items(resource, "LIST_SIM")) {
			String smNum = attr(sim, "SM_NUM");
			if (smNum == null || smNum.equals(co.sim)) {
				continue;
			}
			List<Object> sims = list(co.attributes, "ucapi.sims");
			for (Object o : sims) {
				String[] s = (String[]) o;
				if ("a".equals(s[2])) {
					s[2] = "d";
				}
			}
			if (co.sim != null && sims.isEmpty()) {
				sims.add(new String[] { co.sim, co.imsi, "d" });
			}
			String imsi = attr(sim, "IMSI");
			if (imsi == null) {
				imsi = "28601" + String.format("%010d", Math.abs(smNum.hashCode()) % 10000000000L);
			}
			sims.add(new String[] { smNum, imsi, "a" });
			co.history.add("UCAPI SIM " + co.sim + " -> " + smNum);
			co.sim = smNum;
			co.imsi = imsi;
		}
	}

	private static void services(SubscriberStore.Contract co, Element c, String user, boolean creating) throws Refusal {
		Element[] list = items(c, "LIST_SERVICE");
		if (list.length > 0 && !creating && !"a".equals(status(co))) {
			throw new Refusal(CONTRACT_NOT_ACTIVE, "LIST_SERVICE", "Contract " + co.id + " is not active (status " + status(co) + ")");
		}
		for (int i = 0; i < list.length; i++) {
			Element s = list[i];
			Element id = child(s, "SERVICE_IDENTIFIER");
			int sn = intAttr(id, "SNCODE");
			int sp = intAttr(id, "SPCODE");
			String action = upper(attr(s, "EL_ACTION"));
			if (action == null) {
				// no action given: the status says it ("a" adds or reactivates, "m" modifies, ...)
				action = co.services.get(String.valueOf(sn)) == null ? "CREATE" : "UPDATE";
			}
			writeService(co, sn, sp, action, attr(s, "EL_STATUS"),
					attr(s, "EL_REASON_DESC"), user);
			for (Element p : items(s, "LIST_SERVICE_PARAMETER")) {
				int prmId = intAttr(p, "PARAMETER_ID");
				int prmNo = intAttr(p, "PRM_NO");
				String pAction = upper(attr(p, "EL_ACTION"));
				Element[] values = items(p, "LIST_PARAMETER_VALUE");
				if ("DELETE".equals(pAction)) {
					writeParameter(co, sn, prmId, prmNo, 1, null, user);
				}
				for (Element v : values) {
					int seq = intAttr(v, "VALUE_SEQ");
					writeParameter(co, sn, prmId, prmNo, seq, "DELETE".equals(pAction) ? null : attr(v, "VALUE"), user);
				}
			}
		}
	}

	// ------------------------------------------------------------------ operations shared with the Toska bean

	/** The contract by id (when not 0) or else by MSISDN. */
	public static SubscriberStore.Contract contractOrFail(long coId, String msisdn) throws Refusal {
		SubscriberStore.Contract co = coId != 0 ? SubscriberStore.contract(coId)
				: (msisdn == null ? null : SubscriberStore.contractByMsisdn(msisdn));
		if (co == null) {
			throw new Refusal(CONTRACT_NOT_FOUND, "CONTRACT_IDENTIFIER", "No contract " + (coId != 0 ? "with id " + coId : "for MSISDN " + msisdn));
		}
		return co;
	}

	/** A contract's status; a contract the billing system never set a status on counts as active. */
	public static String status(SubscriberStore.Contract co) {
		return co.status == null ? "a" : co.status;
	}

	/** The service's status ("a", "s", "d"), or null when the contract never had it. */
	public static String serviceStatus(SubscriberStore.Contract co, int sncode) {
		return co.services.get(String.valueOf(sncode));
	}

	/**
	 * CREATE adds the service (refused when it is already there and not deactivated), UPDATE changes
	 * its status (adding the service when it is not there), DELETE removes it with its parameters.
	 */
	public static void writeService(SubscriberStore.Contract co, int sn, int sp, String action, String status, String reason,
			String user) throws Refusal {
		String key = String.valueOf(sn);
		String old = co.services.get(key);
		if ("m".equals(status)) {
			// "modify": the service keeps its status, only its parameters change
			status = null;
		}
		if ("CREATE".equals(action)) {
			if (old != null && !"d".equals(old)) {
				throw new Refusal(SERVICE_EXISTS, "LIST_SERVICE", "Service already on contract " + co.id + ": " + sn);
			}
			co.services.put(key, status == null ? "a" : status);
		} else if ("UPDATE".equals(action)) {
			if (status != null || old == null) {
				co.services.put(key, status == null ? "a" : status);
			}
		} else if ("DELETE".equals(action)) {
			if (old == null) {
				throw new Refusal(SERVICE_NOT_FOUND, "LIST_SERVICE", "Service " + sn + " not on contract " + co.id);
			}
			co.services.remove(key);
			for (String p : new ArrayList<String>(co.parameters.keySet())) {
				if (p.startsWith(key + "/")) {
					co.parameters.remove(p);
				}
			}
		} else {
			throw new Refusal(BAD_REQUEST, "LIST_SERVICE", "Unknown service action " + action);
		}
		if (sp != 0) {
			co.attributes.put("ucapi.spcode/" + sn, Integer.valueOf(sp));
		}
		co.history.add("UCAPI service " + sn + "/" + sp + " " + action + " " + old + " -> " + co.services.get(key)
				+ (reason == null ? "" : " (" + reason + ")") + " user=" + user);
	}

	/** Sets (value not null) or removes a service parameter value. */
	public static void writeParameter(SubscriberStore.Contract co, int sn, int prmId, int prmNo, int seq, String value, String user)
			throws Refusal {
		if (co.services.get(String.valueOf(sn)) == null) {
			throw new Refusal(SERVICE_NOT_FOUND, "LIST_SERVICE_PARAMETER", "Service " + sn + " not on contract " + co.id);
		}
		String key = sn + "/" + prmId + (seq > 1 ? "/" + seq : "");
		if (value == null) {
			co.parameters.remove(key);
		} else {
			co.parameters.put(key, value);
			co.attributes.put("ucapi.prmno/" + sn + "/" + prmId, Integer.valueOf(prmNo));
		}
		co.history.add("UCAPI parameter " + key + " = " + value + " user=" + user);
	}

	/**
	 * Applies an auto event to the contract as set up in ucapi-autoevents.properties: the services
	 * it sets, the barring it records (auto-event code -> event name) and the barrings it lifts.
	 */
	public static void autoEvent(SubscriberStore.Contract co, String name, String user) throws Refusal {
		String services = EVENTS.getProperty(name + ".services");
		for (String s : services == null ? new String[0] : services.split(",")) {
			String[] sn = s.trim().split(":");
			String old = co.services.get(sn[0]);
			if (old != null || !"d".equals(sn[1])) {
				writeService(co, Integer.parseInt(sn[0]), 0, old == null ? "CREATE" : "UPDATE", sn[1], name, user);
			}
		}
		if (EVENTS.getProperty(name + ".bars") != null) {
			barrings(co).put(EVENTS.getProperty(name + ".bars"), name);
		}
		String lifts = EVENTS.getProperty(name + ".lifts");
		for (String code : lifts == null ? new String[0] : lifts.split(",")) {
			barrings(co).remove(code.trim());
		}
	}

	/** The barrings auto events recorded on the contract: auto-event code -> the event that set it. */
	@SuppressWarnings("unchecked")
	public static Map<String, String> barrings(SubscriberStore.Contract co) {
		synchronized (co.attributes) {
			Map<String, String> barrings = (Map<String, String>) co.attributes.get("ucapi.barrings");
			if (barrings == null) {
				barrings = new ConcurrentHashMap<String, String>();
				co.attributes.put("ucapi.barrings", barrings);
			}
			return barrings;
		}
	}

	/** The MSISDN history entries {msisdn, active date}, oldest first. */
	public static List<String[]> msisdnHistory(SubscriberStore.Contract co) {
		List<String[]> result = new ArrayList<String[]>();
		for (Object o : list(co.attributes, "ucapi.msisdnHistory")) {
			result.add((String[]) o);
		}
		if (result.isEmpty() && co.msisdn != null) {
			result.add(new String[] { co.msisdn, now() });
		}
		return result;
	}

	/** The SIMs {SM_NUM, IMSI, SM_STATUS} the contract has had. */
	public static List<String[]> sims(SubscriberStore.Contract co) {
		List<String[]> result = new ArrayList<String[]>();
		for (Object o : list(co.attributes, "ucapi.sims")) {
			result.add((String[]) o);
		}
		if (result.isEmpty() && co.sim != null) {
			result.add(new String[] { co.sim, co.imsi, "a" });
		}
		return result;
	}

	/** The contract's services: sncode -> {spcode, status}, with parameters "prmId/seq" -> value. */
	public static Map<Integer, Map<String, String>> parameters(SubscriberStore.Contract co) {
		Map<Integer, Map<String, String>> result = new TreeMap<Integer, Map<String, String>>();
		for (Map.Entry<String, String> p : co.parameters.entrySet()) {
			String[] k = p.getKey().split("/");
			if (k.length < 2) {
				continue;
			}
			try {
				Integer sn = Integer.valueOf(k[0]);
				Map<String, String> m = result.get(sn);
				if (m == null) {
					m = new TreeMap<String, String>();
					result.put(sn, m);
				}
				m.put(k[1] + "/" + (k.length > 2 ? k[2] : "1"), p.getValue());
			} catch (NumberFormatException e) {
				// a parameter another stand-in keeps under its own name
			}
		}
		return result;
	}

	public static int spcode(SubscriberStore.Contract co, int sn) {
		Object sp = co.attributes.get("ucapi.spcode/" + sn);
		return sp == null ? 0 : ((Integer) sp).intValue();
	}

	public static int prmNo(SubscriberStore.Contract co, int sn, int prmId) {
		Object no = co.attributes.get("ucapi.prmno/" + sn + "/" + prmId);
		return no == null ? prmId : ((Integer) no).intValue();
	}

	public static String now() {
		return new SimpleDateFormat(DATE_FORMAT).format(new Date());
	}

	// ------------------------------------------------------------------ answers

	private static Element describe(SubscriberStore.Contract co, List<String> filters) {
		boolean all = filters.isEmpty();
		Element item = el("CONTRACT");
		Element id = el("CONTRACT_IDENTIFIER");
		attr(id, "CONTRACT_ID", String.valueOf(co.id));
		attr(id, "MSISDN", co.msisdn);
		add(item, id);
		if (all || filters.contains("CO_BASIC_DATA")) {
			Element basic = el("CO_BASIC_DATA");
			attr(basic, "TMCODE", co.tariff);
			attr(basic, "CO_STATUS", status(co));
			Object ext = co.attributes.get("ucapi.EXTENDED_STATUS");
			attr(basic, "EXTENDED_STATUS", ext != null ? (String) ext : "1");
			attr(basic, "CSP_VALUE", (String) co.attributes.get("ucapi.CSP_VALUE"));
			attr(basic, "SUBSCRIPTION_TYPE", (String) co.attributes.get("ucapi.SUBSCRIPTION_TYPE"));
			Element market = el("ACC_MARKET");
			attr(market, "SERVICE_AREA", (String) co.attributes.get("ucapi.SERVICE_AREA"));
			attr(market, "SERVICE_LOCATION", (String) co.attributes.get("ucapi.SERVICE_LOCATION"));
			add(basic, market);
			add(item, basic);
		}
		if (all || filters.contains("CONTRACT_RESOURCE")) {
			List<Element> sims = new ArrayList<Element>();
			for (String[] s : sims(co)) {
				Element sim = el("SIM");
				attr(sim, "SM_NUM", s[0]);
				attr(sim, "IMSI", s[1]);
				attr(sim, "SM_STATUS", s[2]);
				sims.add(sim);
			}
			Element resource = el("CONTRACT_RESOURCE");
			add(resource, list("LIST_SIM", sims));
			add(item, resource);
		}
		if (all || filters.contains("LIST_SERVICE")) {
			Map<Integer, Map<String, String>> params = parameters(co);
			List<Element> services = new ArrayList<Element>();
			for (Map.Entry<String, String> s : new TreeMap<String, String>(co.services).entrySet()) {
				int sn;
				try {
					sn = Integer.parseInt(s.getKey());
				} catch (NumberFormatException e) {
					continue;
				}
				Element service = el("SERVICE");
				attr(service, "EL_STATUS", s.getValue());
				Element sid = el("SERVICE_IDENTIFIER");
				attr(sid, "SNCODE", String.valueOf(sn));
				attr(sid, "SPCODE", String.valueOf(spcode(co, sn)));
				add(service, sid);
				Map<String, String> p = params.get(sn);
				if (p != null) {
					Map<String, List<Element>> byId = new TreeMap<String, List<Element>>();
					for (Map.Entry<String, String> v : p.entrySet()) {
						String[] k = v.getKey().split("/");
						List<Element> values = byId.get(k[0]);
						if (values == null) {
							values = new ArrayList<Element>();
							byId.put(k[0], values);
						}
						Element value = el("PARAMETER_VALUE");
						attr(value, "VALUE_SEQ", k[1]);
						attr(value, "VALUE", v.getValue());
						values.add(value);
					}
					List<Element> prms = new ArrayList<Element>();
					for (Map.Entry<String, List<Element>> e : byId.entrySet()) {
						Element prm = el("SERVICE_PARAMETER");
						attr(prm, "PARAMETER_ID", e.getKey());
						attr(prm, "PRM_NO", String.valueOf(prmNo(co, sn, Integer.parseInt(e.getKey()))));
						add(prm, list("LIST_PARAMETER_VALUE", e.getValue()));
						prms.add(prm);
					}
					add(service, list("LIST_SERVICE_PARAMETER", prms));
				}
				services.add(service);
			}
			add(item, list("LIST_SERVICE", services));
		}
		if (all || filters.contains("LIST_MSISDN_HISTORY")) {
			List<Element> history = new ArrayList<Element>();
			for (String[] h : msisdnHistory(co)) {
				Element entry = el("MSISDN_HISTORY");
				attr(entry, "MSISDN", h[0]);
				attr(entry, "ACTIVE_DATE", h[1]);
				history.add(entry);
			}
			add(item, list("LIST_MSISDN_HISTORY", history));
		}
		return item;
	}

	// ------------------------------------------------------------------ element helpers

	private static SubscriberStore.Customer customerOrFail(Element ident) throws Refusal {
		long id = longAttr(ident, "BASE_ACCOUNT_ID");
		SubscriberStore.Customer customer = null;
		if (id != 0) {
			customer = SubscriberStore.customer(id);
		} else if (attr(ident, "MSISDN") != null) {
			SubscriberStore.Contract co = SubscriberStore.contractByMsisdn(attr(ident, "MSISDN"));
			if (co != null && co.customerId != null) {
				customer = SubscriberStore.customer(co.customerId.longValue());
			}
		}
		if (customer == null) {
			throw new Refusal(ACCOUNT_NOT_FOUND, "BASE_ACCOUNT_IDENTIFIER", "No base account " + (id != 0 ? String.valueOf(id) : "for MSISDN " + attr(ident, "MSISDN")));
		}
		return customer;
	}

	private static List<String> filters(Element e) {
		List<String> names = new ArrayList<String>();
		for (Element f : items(e, "LIST_FILTER")) {
			if (attr(f, "EL_NAME") != null) {
				names.add(attr(f, "EL_NAME"));
			}
		}
		return names;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Map<String, Object> attributes, String key) {
		synchronized (attributes) {
			Object l = attributes.get(key);
			if (l == null) {
				l = new java.util.concurrent.CopyOnWriteArrayList<Object>();
				attributes.put(key, l);
			}
			return (List<Object>) l;
		}
	}

	private static List<Object> fees(Map<String, Object> attributes) {
		return list(attributes, "ucapi.fees");
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void putAttributes(Map target, String prefix, Element e) {
		if (e.getAttribute() != null) {
			for (Attribute a : e.getAttribute()) {
				if (a != null && a.getValue() != null) {
					target.put(prefix + a.getName(), a.getValue());
				}
			}
		}
	}

	private static Element fromMap(String name, Map<?, ?> values) {
		Element e = el(name);
		for (Map.Entry<?, ?> v : values.entrySet()) {
			attr(e, String.valueOf(v.getKey()), String.valueOf(v.getValue()));
		}
		return e;
	}

	private static Element first(UcapiPayload payload) {
		return payload == null || payload.getElement() == null || payload.getElement().length == 0 ? null : payload.getElement()[0];
	}

	private static Element el(String name) {
		Element e = new Element();
		e.setName(name);
		e.setAttribute(new Attribute[0]);
		e.setElement(new Element[0]);
		return e;
	}

	private static Element list(String name, List<Element> entries) {
		Element e = el(name);
		e.setElement(entries.toArray(new Element[entries.size()]));
		return e;
	}

	private static void add(Element parent, Element child) {
		Element[] old = parent.getElement() == null ? new Element[0] : parent.getElement();
		Element[] now = new Element[old.length + 1];
		System.arraycopy(old, 0, now, 0, old.length);
		now[old.length] = child;
		parent.setElement(now);
	}

	private static void attr(Element e, String name, String value) {
		if (value == null) {
			return;
		}
		Attribute a = new Attribute();
		a.setName(name);
		a.setValue(value);
		Attribute[] old = e.getAttribute() == null ? new Attribute[0] : e.getAttribute();
		Attribute[] now = new Attribute[old.length + 1];
		System.arraycopy(old, 0, now, 0, old.length);
		now[old.length] = a;
		e.setAttribute(now);
	}

	private static Element child(Element e, String name) {
		if (e != null && e.getElement() != null) {
			for (Element c : e.getElement()) {
				if (c != null && name.equals(c.getName())) {
					return c;
				}
			}
		}
		return null;
	}

	private static Element[] items(Element e, String listName) {
		Element list = child(e, listName);
		return list == null || list.getElement() == null ? new Element[0] : list.getElement();
	}

	private static String attr(Element e, String name) {
		if (e != null && e.getAttribute() != null) {
			for (Attribute a : e.getAttribute()) {
				if (a != null && name.equals(a.getName())) {
					return a.getValue();
				}
			}
		}
		return null;
	}

	private static int intAttr(Element e, String name) throws Refusal {
		return (int) longAttr(e, name);
	}

	private static long longAttr(Element e, String name) throws Refusal {
		String v = attr(e, name);
		if (v == null || v.trim().length() == 0) {
			return 0;
		}
		try {
			return Long.parseLong(v.trim());
		} catch (NumberFormatException ex) {
			throw new Refusal(BAD_REQUEST, name, "Not a number: " + name + "=" + v);
		}
	}

	private static String upper(String s) {
		return s == null ? null : s.trim().toUpperCase();
	}
}
