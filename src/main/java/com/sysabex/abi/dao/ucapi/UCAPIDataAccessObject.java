package com.sysabex.abi.dao.ucapi;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.commons.pool.impl.GenericObjectPool;

import com.dorvavan.ucapi.client.UCAPISEI;
import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.drarimex.ucapi.Attribute;
import com.drarimex.ucapi.Element;
import com.drarimex.ucapi.UcapiHeader;
import com.drarimex.ucapi.UcapiPayload;
import com.drarimex.ucc.bo.BASE_ACCOUNT;
import com.drarimex.ucc.bo.BASE_ACCOUNT_IDENTIFIER;
import com.drarimex.ucc.bo.CONTRACT;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.drarimex.ucc.bo.LIST_FEE;
import com.drarimex.ucc.bo.LIST_FILTER;
import com.drarimex.ucc.bo.LIST_SERVICE;
import com.drarimex.ucc.bo.LIST_TICKLER;
import com.drarimex.ucc.bo.UCAPI_RESPONSE;
import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.DataAccessObject;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.utils.MessageConverter;
import com.sysabex.abi.utils.UcapiPortFactory;

/**
 * Base of the UCAPI DAOs: the client of the billing system's UCAPI gateway. A request object
 * (CONTRACT, BASE_ACCOUNT, ...) is written into a UCAPI message (simple values as attributes,
 * nested objects as elements, a list LIST_X as an element LIST_X holding one element X per entry),
 * sent through a pooled gateway port, and the answer's UCAPI_RESPONSE element is read back into
 * the response objects. The factory may hand out any UCAPI DAO for this class, so every member
 * called on it lives here.
 */
public abstract class UCAPIDataAccessObject extends DataAccessObject {

	/** The gateway's success code. */
	public static final String UCAPI_OK = "0";

	private static final GenericObjectPool PORTS = new GenericObjectPool(new UcapiPortFactory());

	static {
		PORTS.setMaxActive(20);
		PORTS.setWhenExhaustedAction(GenericObjectPool.WHEN_EXHAUSTED_GROW);
	}

	private final MessageConverter messageConverter = new MessageConverter();

	private User daoUser;

	public User getDaoUser() {
		return daoUser;
	}

	public void setDaoUser(User daoUser) {
		this.daoUser = daoUser;
	}

	// ------------------------------------------------------------------ members called on the base

	/**
	 * Reads the contract given by id or MSISDN. flags names the parts wanted, comma separated
	 * (CO_BASIC_DATA, LIST_SERVICE, CONTRACT_RESOURCE, LIST_MSISDN_HISTORY); null reads them all.
	 * A refused read throws.
	 */
	public LIST_CONTRACT readContract(CONTRACT_IDENTIFIER contractIdentifier, String flags, UcapiHeaderAbi header)
			throws DataAccessException {
		CONTRACT contract = new CONTRACT();
		contract.setEL_ACTION("READ");
		contract.setCONTRACT_IDENTIFIER(contractIdentifier);
		if (flags != null) {
			String[] names = flags.split(",");
			for (int i = 0; i < names.length; i++) {
				if (names[i].trim().length() > 0) {
					LIST_FILTER filter = new LIST_FILTER();
					filter.setEL_NAME(names[i].trim());
					contract.addLIST_FILTER(filter);
				}
			}
		}
		UcapiMessage answer = send("READ", "CONTRACT", contract, header);
		checkResponse(answer, "readContract");
		UCAPI_RESPONSE response = parseResponseMessage(answer);
		if (response.getLIST_CONTRACTCount() == 0) {
			throw new DataAccessException("UCAPI readContract: no contract in the answer");
		}
		return response.getLIST_CONTRACT(0);
	}

	/**
	 * Writes one fee per event code (each entry an Option whose id is the event code, or a
	 * number) on the base account. True when the gateway took them all; a refusal is logged and
	 * gives false.
	 */
	public boolean execFeeWriteUCAPI(BASE_ACCOUNT_IDENTIFIER baseAccountIdentifier, Vector eventCodes) throws DataAccessException {
		if (eventCodes == null || eventCodes.isEmpty()) {
			return true;
		}
		BASE_ACCOUNT account = new BASE_ACCOUNT();
		account.setEL_ACTION("UPDATE");
		account.setBASE_ACCOUNT_IDENTIFIER(baseAccountIdentifier);
		for (int i = 0; i < eventCodes.size(); i++) {
			Integer code = eventCode(eventCodes.get(i));
			if (code == null) {
				continue;
			}
			LIST_FEE fee = new LIST_FEE();
			fee.setEL_ACTION("CREATE");
			fee.setEV_CODE(code.intValue());
			account.addLIST_FEE(fee);
		}
		UcapiMessage answer = send("UPDATE", "BASE_ACCOUNT", account, defaultHeader());
		return succeeded(answer, "execFeeWriteUCAPI");
	}

	/** Writes one fee on the base account; the answer carries the new fee with its FEE_SEQ. */
	public UcapiMessage execFeeWriteUCAPI(BASE_ACCOUNT_IDENTIFIER baseAccountIdentifier, LIST_FEE fee, UcapiHeaderAbi header)
			throws DataAccessException {
		BASE_ACCOUNT account = new BASE_ACCOUNT();
		account.setEL_ACTION("UPDATE");
		account.setBASE_ACCOUNT_IDENTIFIER(baseAccountIdentifier);
		account.addLIST_FEE(fee);
		return send("UPDATE", "BASE_ACCOUNT", account, header);
	}

	/** Deletes a fee (by FEE_SEQ, else EV_CODE) of the contract's base account. */
	public UcapiMessage execFeeDeleteUCAPI(CONTRACT_IDENTIFIER contractIdentifier, LIST_FEE fee, UcapiHeaderAbi header)
			throws DataAccessException {
		if (fee.getEL_ACTION() == null) {
			fee.setEL_ACTION("DELETE");
		}
		CONTRACT contract = new CONTRACT();
		contract.setEL_ACTION("UPDATE");
		contract.setCONTRACT_IDENTIFIER(contractIdentifier);
		contract.addLIST_FEE(fee);
		return send("UPDATE", "CONTRACT", contract, header);
	}

	/** Writes one fee; the Option's id is the status code (0 = done), its description the gateway's text. */
	public Option execSingleFeeWriteUCAPI(BASE_ACCOUNT_IDENTIFIER baseAccountIdentifier, LIST_FEE fee, UcapiHeaderAbi header)
			throws DataAccessException {
		UcapiMessage answer = execFeeWriteUCAPI(baseAccountIdentifier, fee, header);
		UcapiResponse response = answer.getUcapiResponse();
		return new Option(Integer.valueOf(response.getSTATUS_CODE()), response.getRESPONSE_CODE() + " - " + response.getRESPONSE_DES());
	}

	/** Writes one tickler per text (String entries) on the base account, followed up by the user. */
	public boolean execTicklerWriteCustomerBased(BASE_ACCOUNT_IDENTIFIER baseAccountIdentifier, Vector ticklers, String followUpUser)
			throws DataAccessException {
		if (ticklers == null || ticklers.isEmpty()) {
			return true;
		}
		BASE_ACCOUNT account = new BASE_ACCOUNT();
		account.setEL_ACTION("UPDATE");
		account.setBASE_ACCOUNT_IDENTIFIER(baseAccountIdentifier);
		for (int i = 0; i < ticklers.size(); i++) {
			String text = String.valueOf(ticklers.get(i));
			LIST_TICKLER tickler = new LIST_TICKLER();
			tickler.setEL_ACTION("CREATE");
			tickler.setTICKLER_CODE("SYSTEM");
			tickler.setSHORT_DESC(text.length() > 20 ? text.substring(0, 20) : text);
			tickler.setLONG_DESC(text);
			tickler.setFOLLOW_UP_USER(followUpUser);
			account.addLIST_TICKLER(tickler);
		}
		UcapiMessage answer = send("UPDATE", "BASE_ACCOUNT", account, defaultHeader());
		return succeeded(answer, "execTicklerWriteCustomerBased");
	}

	/** True when the MSISDN's contract has the service in status "a". */
	public boolean getServiceStatus(String msisdn, int snCode, UcapiHeaderAbi header) throws DataAccessException {
		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setMSISDN(msisdn);
		return "a".equals(serviceStatus(readContract(ci, "LIST_SERVICE", header), snCode));
	}

	/**
	 * -1 when the MSISDN's contract is not active, 1 when it has the service active, 0 when the
	 * service is missing or not active.
	 */
	public int getContractAndServiceStatus(String msisdn, int snCode, UcapiHeaderAbi header) throws DataAccessException {
		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setMSISDN(msisdn);
		LIST_CONTRACT contract = readContract(ci, "CO_BASIC_DATA,LIST_SERVICE", header);
		if (contract.getCO_BASIC_DATA() == null || !"a".equals(contract.getCO_BASIC_DATA().getCO_STATUS())) {
			return -1;
		}
		return "a".equals(serviceStatus(contract, snCode)) ? 1 : 0;
	}

	/** Sends the request as it is (header from the caller) and hands back the gateway's answer. */
	public UcapiMessage process(CONTRACT contract, UcapiHeaderAbi header) throws DataAccessException {
		return send(header.getActionName() != null ? header.getActionName() : contract.getEL_ACTION(), "CONTRACT", contract, header);
	}

	public UcapiMessage process(BASE_ACCOUNT account, UcapiHeaderAbi header) throws DataAccessException {
		return send(header.getActionName() != null ? header.getActionName() : account.getEL_ACTION(), "BASE_ACCOUNT", account, header);
	}

	/** The answer's UCAPI_RESPONSE element read into objects; empty when the answer has none. */
	public UCAPI_RESPONSE parseResponseMessage(UcapiMessage answer) throws DataAccessException {
		if (answer == null || answer.getUcapiPayload() == null) {
			return new UCAPI_RESPONSE();
		}
		Element[] elements = messageConverter.convertWebserviceToCastor(answer).getUcapiPayload().getElement();
		for (int i = 0; elements != null && i < elements.length; i++) {
			if ("UCAPI_RESPONSE".equals(elements[i].getName())) {
				return (UCAPI_RESPONSE) unmarshal(elements[i], UCAPI_RESPONSE.class);
			}
		}
		return new UCAPI_RESPONSE();
	}

	// ------------------------------------------------------------------ for the UCAPI DAOs

	/** The status ("a", "s", "d") of the service on the read contract, "" when it is not there. */
	protected static String serviceStatus(LIST_CONTRACT contract, int snCode) {
		LIST_SERVICE[] services = contract == null ? null : contract.getLIST_SERVICE();
		for (int i = 0; services != null && i < services.length; i++) {
			if (services[i].getSERVICE_IDENTIFIER() != null && services[i].getSERVICE_IDENTIFIER().getSNCODE() == snCode) {
				return services[i].getEL_STATUS() == null ? "" : services[i].getEL_STATUS();
			}
		}
		return "";
	}

	/** A header for requests the caller gives none for: the DAO user, or "ABI". */
	protected UcapiHeaderAbi defaultHeader() {
		UcapiHeaderAbi header = new UcapiHeaderAbi();
		header.setUserId(daoUser != null && daoUser.getUsername() != null ? daoUser.getUsername() : "ABI");
		header.setApplicationId("ABI");
		header.setTransactionId("ABI" + System.currentTimeMillis());
		return header;
	}

	protected static UcapiHeaderAbi header(String userId, String transactionId) {
		UcapiHeaderAbi header = new UcapiHeaderAbi();
		header.setUserId(userId);
		header.setApplicationId("ABI");
		header.setTransactionId(transactionId);
		return header;
	}

	/** Throws when the gateway refused the request. */
	protected static void checkResponse(UcapiMessage answer, String what) throws DataAccessException {
		UcapiResponse response = answer.getUcapiResponse();
		if (response == null || response.getSTATUS_CODE() < 0 || !UCAPI_OK.equals(response.getRESPONSE_CODE())) {
			DataAccessException e = new DataAccessException("UCAPI " + what + " refused: "
					+ (response == null ? "no response" : response.getRESPONSE_CODE() + " - " + response.getRESPONSE_DES()));
			if (response != null) {
				e.setErrorCode(response.getRESPONSE_CODE());
			}
			throw e;
		}
	}

	protected static boolean succeeded(UcapiMessage answer, String what) {
		UcapiResponse response = answer.getUcapiResponse();
		boolean ok = response != null && response.getSTATUS_CODE() == 0 && UCAPI_OK.equals(response.getRESPONSE_CODE());
		if (!ok) {
			log.error("UCAPI " + what + " refused: " + (response == null ? "no response" : response.getRESPONSE_CODE() + " - "
					+ response.getRESPONSE_DES()));
		}
		return ok;
	}

	protected static String ucapiDate(Date date) {
		return date == null ? null : new java.text.SimpleDateFormat("dd/MM/yyyy").format(date);
	}

	/** An event code from an Option (its id), a number or a numeric string; null otherwise. */
	protected static Integer eventCode(Object entry) {
		if (entry instanceof Option) {
			return ((Option) entry).getId();
		}
		if (entry instanceof Number) {
			return Integer.valueOf(((Number) entry).intValue());
		}
		if (entry != null) {
			try {
				return Integer.valueOf(entry.toString().trim());
			} catch (NumberFormatException e) {
				log.warn("UCAPI: not an event code: " + entry);
			}
		}
		return null;
	}

	/**
	 * Writes the request into a UCAPI message, sends it through a pooled gateway port and returns
	 * the answer. Transport failures throw; a refused request comes back as an answer with a
	 * non-zero response code.
	 */
	protected UcapiMessage send(String actionName, String elementType, Object request, UcapiHeaderAbi header) throws DataAccessException {
		com.drarimex.ucapi.UcapiMessage message = new com.drarimex.ucapi.UcapiMessage();
		message.setUcapiHeader(toHeader(actionName, elementType, header == null ? defaultHeader() : header));
		UcapiPayload payload = new UcapiPayload();
		payload.setAttribute(new Attribute[0]);
		payload.setElement(new Element[] { marshal(elementType, request) });
		message.setUcapiPayload(payload);
		return send(message);
	}

	protected UcapiMessage send(com.drarimex.ucapi.UcapiMessage message) throws DataAccessException {
		UcapiMessage request = messageConverter.convertCastorToWebservice(message);
		UCAPISEI port = null;
		try {
			port = (UCAPISEI) PORTS.borrowObject();
			if (port == null) {
				throw new DataAccessException("UCAPI gateway port could not be created");
			}
			UcapiMessage answer = port.process(request);
			if (answer == null || answer.getUcapiResponse() == null) {
				throw new DataAccessException("UCAPI gateway gave no response");
			}
			log.debug("UCAPI " + request.getUcapiHeader().getACTION_NAME() + " " + request.getUcapiHeader().getACTION_ELEMENT_TYPE()
					+ " trx=" + request.getUcapiHeader().getTRANSACTION_ID() + " -> " + answer.getUcapiResponse().getRESPONSE_CODE()
					+ " " + answer.getUcapiResponse().getRESPONSE_DES());
			return answer;
		} catch (DataAccessException e) {
			throw e;
		} catch (Exception e) {
			throw new DataAccessException("UCAPI gateway call failed", e);
		} finally {
			if (port != null) {
				try {
					PORTS.returnObject(port);
				} catch (Exception e) {
					log.warn("UCAPI port not returned to the pool", e);
				}
			}
		}
	}

	private static UcapiHeader toHeader(String actionName, String elementType, UcapiHeaderAbi abi) {
		UcapiHeader header = new UcapiHeader();
		header.setACTION_NAME(actionName != null ? actionName : abi.getActionName());
		header.setACTION_ELEMENT_TYPE(abi.getActionElementType() != null ? abi.getActionElementType() : elementType);
		header.setACTION_REASON(abi.getActionReason());
		if (abi.getActionPriority() != null && abi.getActionPriority().trim().length() > 0) {
			header.setACTION_PRIORITY(Integer.parseInt(abi.getActionPriority().trim()));
		}
		header.setAPPLICATION_ID(abi.getApplicationId() != null ? abi.getApplicationId() : "ABI");
		header.setAPPLICATION_NODE_ID(abi.getApplicationNodeId());
		header.setCHANNEL(abi.getChannel());
		header.setMSISDN(abi.getMsisdn());
		header.setPROCESS_ROUTING_DESTINATION_ID(abi.getProcessRoutingDestinationId());
		header.setPROCESS_ROUTING_SOURCE_ID(abi.getProcessRoutingSourceId());
		header.setTRANSACTION_ID(abi.getTransactionId());
		header.setUSER_ID(abi.getUserId());
		header.setAGENT_ID(abi.getAgentId());
		header.setRETRY_FLAG(abi.getRetryFlag());
		header.setRETRY_INTERNAL_TRANSACTION_ID(abi.getRetryInternalTransactionId());
		return header;
	}

	// ------------------------------------------------------------------ request/response objects <-> message elements

	/** The element named name for the object's properties (getters of the object's own class). */
	protected static Element marshal(String name, Object object) {
		Element element = new Element();
		element.setName(name);
		List<Attribute> attributes = new ArrayList<Attribute>();
		List<Element> children = new ArrayList<Element>();
		Method[] methods = object.getClass().getMethods();
		// by name, for a stable order (a lambda: the factory tries to instantiate every class file here)
		Arrays.sort(methods, (a, b) -> a.getName().compareTo(b.getName()));
		for (int i = 0; i < methods.length; i++) {
			Method m = methods[i];
			if (!m.getName().startsWith("get") || m.getParameterTypes().length != 0 || m.getDeclaringClass() != object.getClass()
					|| isCountGetter(m)) {
				continue;
			}
			String property = m.getName().substring(3);
			Object value;
			try {
				value = m.invoke(object);
			} catch (Exception e) {
				throw new IllegalStateException("Cannot read " + property + " of " + object.getClass().getName(), e);
			}
			if (value == null) {
				continue;
			}
			if (value.getClass().isArray()) {
				int length = Array.getLength(value);
				if (length == 0) {
					continue;
				}
				Element list = new Element();
				list.setName(property);
				String entryName = property.startsWith("LIST_") ? property.substring(5) : property;
				Element[] entries = new Element[length];
				for (int j = 0; j < length; j++) {
					entries[j] = marshal(entryName, Array.get(value, j));
				}
				list.setElement(entries);
				list.setAttribute(new Attribute[0]);
				children.add(list);
			} else if (isSimple(value.getClass())) {
				Attribute attribute = new Attribute();
				attribute.setName(property);
				attribute.setValue(String.valueOf(value));
				attributes.add(attribute);
			} else {
				children.add(marshal(property, value));
			}
		}
		element.setAttribute(attributes.toArray(new Attribute[attributes.size()]));
		element.setElement(children.toArray(new Element[children.size()]));
		return element;
	}

	/** An object of the class from the element: attributes through setters, child lists through adders. */
	protected static Object unmarshal(Element element, Class type) throws DataAccessException {
		try {
			Object object = type.newInstance();
			Attribute[] attributes = element.getAttribute();
			for (int i = 0; attributes != null && i < attributes.length; i++) {
				Method setter = method(type, "set" + attributes[i].getName(), true);
				if (setter != null && attributes[i].getValue() != null) {
					setter.invoke(object, convert(attributes[i].getValue(), setter.getParameterTypes()[0]));
				}
			}
			Element[] children = element.getElement();
			for (int i = 0; children != null && i < children.length; i++) {
				Method adder = method(type, "add" + children[i].getName(), false);
				if (adder != null) {
					Element[] entries = children[i].getElement();
					for (int j = 0; entries != null && j < entries.length; j++) {
						adder.invoke(object, unmarshal(entries[j], adder.getParameterTypes()[0]));
					}
					continue;
				}
				Method setter = method(type, "set" + children[i].getName(), false);
				if (setter != null) {
					setter.invoke(object, unmarshal(children[i], setter.getParameterTypes()[0]));
				}
			}
			return object;
		} catch (DataAccessException e) {
			throw e;
		} catch (Exception e) {
			throw new DataAccessException("Cannot read the UCAPI element " + element.getName() + " into " + type.getName(), e);
		}
	}

	private static Method method(Class type, String name, boolean simple) {
		Method[] methods = type.getMethods();
		for (int i = 0; i < methods.length; i++) {
			Class[] parameters = methods[i].getParameterTypes();
			if (methods[i].getName().equals(name) && parameters.length == 1 && !parameters[0].isArray()
					&& isSimple(parameters[0]) == simple) {
				return methods[i];
			}
		}
		return null;
	}

	/** True for the count getter of a list property (getXCount beside an array getter getX). */
	private static boolean isCountGetter(Method m) {
		String name = m.getName();
		if (!name.endsWith("Count")) {
			return false;
		}
		try {
			return m.getDeclaringClass().getMethod(name.substring(0, name.length() - 5)).getReturnType().isArray();
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	private static boolean isSimple(Class type) {
		return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class
				|| type == Character.class;
	}

	private static Object convert(String value, Class type) {
		String v = value.trim();
		if (type == String.class) {
			return value;
		}
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(v);
		}
		if (type == long.class || type == Long.class) {
			return Long.valueOf(v);
		}
		if (type == float.class || type == Float.class) {
			return Float.valueOf(v);
		}
		if (type == double.class || type == Double.class) {
			return Double.valueOf(v);
		}
		if (type == short.class || type == Short.class) {
			return Short.valueOf(v);
		}
		if (type == boolean.class || type == Boolean.class) {
			return Boolean.valueOf(v);
		}
		return value;
	}
}
