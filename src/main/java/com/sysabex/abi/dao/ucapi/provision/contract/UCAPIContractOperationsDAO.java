package com.sysabex.abi.dao.ucapi.provision.contract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.drarimex.ucapi.Attribute;
import com.drarimex.ucapi.Element;
import com.drarimex.ucapi.UcapiPayload;
import com.drarimex.ucc.bo.AUTOSENDEVENT;
import com.drarimex.ucc.bo.BASE_ACCOUNT;
import com.drarimex.ucc.bo.BASE_ACCOUNT_IDENTIFIER;
import com.drarimex.ucc.bo.BA_BASIC_DATA;
import com.drarimex.ucc.bo.CONTRACT;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.CONTRACT_RESOURCE;
import com.drarimex.ucc.bo.CO_BASIC_DATA;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.drarimex.ucc.bo.LIST_SERVICE;
import com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER;
import com.drarimex.ucc.bo.LIST_SIM;
import com.drarimex.ucc.bo.LIST_TAX_EXEMPT;
import com.drarimex.ucc.bo.SERVICE_IDENTIFIER;
import com.drarimex.ucc.bo.UCAPI_RESPONSE;
import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.provision.contract.ContractOperationsDAO;
import com.sysabex.abi.dao.ucapi.UCAPIDataAccessObject;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.NetworkType;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.ContractHistory;

/**
 * Contract provisioning through the billing system's UCAPI gateway: contracts created,
 * reactivated, re-stated and re-SIMmed, services and their parameters written and read, events
 * sent. Each member builds the UCAPI request from its arguments and reads the gateway's answer.
 */
public class UCAPIContractOperationsDAO extends UCAPIDataAccessObject implements ContractOperationsDAO {

	/** Services the product preferences stand for (MNP reactivation). */
	public static final int CLIR_SNCODE = 27;
	public static final int INTERNATIONAL_CALL_SNCODE = 68;
	public static final int INTERNATIONAL_ROAMING_SNCODE = 69;
	/** Default service package code of the services ABI writes. */
	public static final int DEFAULT_SPCODE = 16;
	/** The gateway's answer to a read of a contract it does not hold. */
	public static final String CONTRACT_NOT_FOUND = "6001";

	// ------------------------------------------------------------------ events

	public void autoSendEventGeneric(Customer customer, Product product, Order order, String actionName, String eventName, User user,
			String instanceId, String module, String parameterValue, String parameterSeparator, String type) throws DataAccessException {
		AUTOSENDEVENT event = new AUTOSENDEVENT();
		event.setP_CO_ID(contractId(product));
		event.setP_EVENTNAME(eventName);
		event.setP_INSTANCE(instanceId);
		event.setP_MODULE(module);
		event.setP_PARAMETER(parameterValue);
		event.setP_PARAMSEP(parameterSeparator);
		event.setP_TYPE(type);
		event.setP_AEUSER(userName(user, order));
		sendEvent(actionName == null ? "CREATE" : actionName, event, product, order);
	}

	/** The international-calling event of a newly created contract. */
	public void autoSendEventInternational(CONTRACT contract, Customer customer, Product product, Order order, User user)
			throws DataAccessException {
		AUTOSENDEVENT event = new AUTOSENDEVENT();
		event.setP_CO_ID(contract.getCONTRACT_IDENTIFIER().getCONTRACT_ID());
		event.setP_EVENTNAME("INTERNATIONAL");
		event.setP_MODULE("ABI");
		event.setP_PARAMETER(product.getProductPreferences() != null && product.getProductPreferences().isInternationalCalling() ? "a" : "d");
		event.setP_TYPE("N");
		event.setP_AEUSER(userName(user, order));
		sendEvent("CREATE", event, product, order);
	}

	/** The auto-action event that puts the restricted-service set on a new contract. */
	public void buildAAERestrictedService(Customer customer, Product product, Order order) throws DataAccessException {
		AUTOSENDEVENT event = new AUTOSENDEVENT();
		event.setP_CO_ID(contractId(product));
		event.setP_EVENTNAME("RESTRICTED_SERVICE");
		event.setP_MODULE("AAE");
		event.setP_TYPE("N");
		event.setP_AEUSER(userName(null, order));
		sendEvent("CREATE", event, product, order);
	}

	private void sendEvent(String actionName, AUTOSENDEVENT event, Product product, Order order) throws DataAccessException {
		UcapiMessage answer = send(actionName, "AUTOSENDEVENT", event, header(userName(null, order), "ABI" + product.getId()));
		checkResponse(answer, "autoSendEvent " + event.getP_EVENTNAME());
	}

	// ------------------------------------------------------------------ base account data of a contract

	/**
	 * Writes the product's bill cycle on its base account. With newSubscription the customer was
	 * just created, and a product without a bill cycle is an error; otherwise there is nothing to
	 * write.
	 */
	public void changeBillCycle(Customer customer, Product product, Order order, boolean newSubscription) throws DataAccessException {
		String billCycle = product.getProductExternalDetails().getBillCycle();
		if (billCycle == null || billCycle.trim().length() == 0) {
			if (newSubscription) {
				throw new DataAccessException("No bill cycle for product " + product.getId());
			}
			return;
		}
		BASE_ACCOUNT account = new BASE_ACCOUNT();
		account.setEL_ACTION("UPDATE");
		BASE_ACCOUNT_IDENTIFIER bai = new BASE_ACCOUNT_IDENTIFIER();
		bai.setBASE_ACCOUNT_ID(product.getProductExternalDetails().getBscsCustomerId().intValue());
		account.setBASE_ACCOUNT_IDENTIFIER(bai);
		BA_BASIC_DATA basic = new BA_BASIC_DATA();
		basic.setBILLCYCLE(billCycle.trim());
		account.setBA_BASIC_DATA(basic);
		checkResponse(send("UPDATE", "BASE_ACCOUNT", account, header(userName(null, order), "ABI" + product.getId())), "changeBillCycle");
	}

	public UcapiResponse writeTaxExempt(int customerId, LIST_TAX_EXEMPT[] taxExempts, UcapiHeaderAbi header) throws DataAccessException {
		BASE_ACCOUNT account = new BASE_ACCOUNT();
		account.setEL_ACTION("UPDATE");
		BASE_ACCOUNT_IDENTIFIER bai = new BASE_ACCOUNT_IDENTIFIER();
		bai.setBASE_ACCOUNT_ID(customerId);
		account.setBASE_ACCOUNT_IDENTIFIER(bai);
		for (int i = 0; taxExempts != null && i < taxExempts.length; i++) {
			account.addLIST_TAX_EXEMPT(taxExempts[i]);
		}
		return send("UPDATE", "BASE_ACCOUNT", account, header).getUcapiResponse();
	}

	// ------------------------------------------------------------------ contracts

	/**
	 * Creates the product's contract on its base account (MSISDN, SIM, rate plan, the given APN
	 * services) and returns the new contract id. The gateway's transaction id is kept on the
	 * product (negative when the request failed, so a retry asks the gateway first).
	 */
	public long insertContract(Customer customer, Product product, Order order, List apnSnCodes, boolean portin) throws DataAccessException {
		CONTRACT contract = new CONTRACT();
		contract.setEL_ACTION("CREATE");
		BASE_ACCOUNT_IDENTIFIER bai = new BASE_ACCOUNT_IDENTIFIER();
		bai.setBASE_ACCOUNT_ID(product.getProductExternalDetails().getBscsCustomerId().intValue());
		contract.setBASE_ACCOUNT_IDENTIFIER(bai);
		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setMSISDN(String.valueOf(product.getGsmno()));
		contract.setCONTRACT_IDENTIFIER(ci);
		CO_BASIC_DATA basic = new CO_BASIC_DATA();
		if (product.getProductExternalDetails().getBscsContTMCode() != null) {
			basic.setTMCODE(product.getProductExternalDetails().getBscsContTMCode().intValue());
		}
		basic.setCO_STATUS("a");
		contract.setCO_BASIC_DATA(basic);
		if (product.getSimCard() != null && product.getSimCard().getSimNo() != null) {
			CONTRACT_RESOURCE resource = new CONTRACT_RESOURCE();
			LIST_SIM sim = new LIST_SIM();
			sim.setSM_NUM(product.getSimCard().getSimNo());
			sim.setIMSI(product.getSimCard().getImsi());
			resource.addLIST_SIM(sim);
			contract.setCONTRACT_RESOURCE(resource);
		}
		contract.setEL_REASON_DESC(portin ? "PORT-IN" : "NEW");
		addServices(contract, apnSnCodes);
		UcapiMessage answer = send("CREATE", "CONTRACT", contract, header(userName(null, order), "ABI" + product.getId()));
		return createdContract(answer, product, "insertContract");
	}

	/**
	 * Brings the product's contract back to active with the given APN services; a product with no
	 * contract on the billing system gets a new one. Returns the contract id.
	 */
	public long reactivateContract(Customer customer, Product product, Order order, LIST_SERVICE[] services, List apnSnCodes)
			throws DataAccessException {
		Long existing = product.getProductExternalDetails().getBscsContractId();
		if (existing == null || existing.longValue() == 0 || execContractSearchById(existing.intValue()) == null) {
			long id = insertContract(customer, product, order, apnSnCodes, false);
			product.getProductExternalDetails().setBscsContractId(Long.valueOf(id));
			return id;
		}
		CONTRACT contract = new CONTRACT();
		contract.setEL_ACTION("UPDATE");
		contract.setEL_STATUS("a");
		contract.setEL_REASON_DESC("REACTIVATION");
		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setCONTRACT_ID(existing.intValue());
		contract.setCONTRACT_IDENTIFIER(ci);
		for (int i = 0; services != null && i < services.length; i++) {
			contract.addLIST_SERVICE(services[i]);
		}
		addServices(contract, apnSnCodes);
		UcapiMessage answer = send("UPDATE", "CONTRACT", contract, header(userName(null, order), "ABI" + product.getId()));
		return createdContract(answer, product, "reactivateContract");
	}

	private long createdContract(UcapiMessage answer, Product product, String what) throws DataAccessException {
		String trx = answer.getUcapiResponse().getINTERNAL_TRANSACTION_ID();
		boolean ok = succeeded(answer, what);
		if (trx != null && trx.trim().length() > 0) {
			long id = Long.parseLong(trx.trim());
			product.getProductExternalDetails().setBillingTransactionId(Long.valueOf(ok ? id : -id));
		}
		checkResponse(answer, what);
		UCAPI_RESPONSE response = parseResponseMessage(answer);
		return response.getLIST_CONTRACT(0).getCONTRACT_IDENTIFIER().getCONTRACT_ID();
	}

	/** The earlier request's answer, by the gateway's internal transaction id. */
	public UCAPI_RESPONSE execGetRequestDetail(Long internalTransactionId) throws DataAccessException {
		com.drarimex.ucapi.UcapiMessage message = new com.drarimex.ucapi.UcapiMessage();
		com.drarimex.ucapi.UcapiHeader header = new com.drarimex.ucapi.UcapiHeader();
		header.setACTION_NAME("GET_REQUEST_DETAIL");
		header.setACTION_ELEMENT_TYPE("REQUEST");
		header.setAPPLICATION_ID("ABI");
		header.setUSER_ID(getDaoUser() != null ? getDaoUser().getUsername() : "ABI");
		header.setTRANSACTION_ID("ABI" + internalTransactionId);
		message.setUcapiHeader(header);
		UcapiPayload payload = new UcapiPayload();
		Attribute trx = new Attribute();
		trx.setName("INTERNAL_TRANSACTION_ID");
		trx.setValue(String.valueOf(internalTransactionId));
		payload.setAttribute(new Attribute[] { trx });
		payload.setElement(new Element[0]);
		message.setUcapiPayload(payload);
		UcapiMessage answer = send(message);
		checkResponse(answer, "execGetRequestDetail");
		return parseResponseMessage(answer);
	}

	/** Sends the contract update as built (services, status, basic data). */
	public void updateContract(CONTRACT contract, Customer customer, Product product, Order order) throws DataAccessException {
		if (contract.getEL_ACTION() == null) {
			contract.setEL_ACTION("UPDATE");
		}
		checkResponse(send("UPDATE", "CONTRACT", contract, header(userName(null, order), "ABI" + product.getId())), "updateContract");
	}

	/** Sets the contract's status ("a", "s", "d"), the MNP action as the reason. */
	public void updateContractStatus(Customer customer, Product product, Order order, String status, String mnpAction)
			throws DataAccessException {
		CONTRACT contract = new CONTRACT();
		contract.setEL_ACTION("UPDATE");
		contract.setEL_STATUS(status);
		contract.setEL_REASON_DESC(mnpAction);
		contract.setCONTRACT_IDENTIFIER(contractIdentifier(product));
		checkResponse(send("UPDATE", "CONTRACT", contract, header(userName(null, order), "ABI" + product.getId())),
				"updateContractStatus");
	}

	/**
	 * The update that moves the product's contract to its current rate plan and back to active,
	 * for updateContract to send; a company customer's contract is marked so in the reason.
	 */
	public CONTRACT execContractLifeCycleChange(Product product, boolean companyCustomer) throws DataAccessException {
		CONTRACT contract = new CONTRACT();
		contract.setEL_ACTION("UPDATE");
		contract.setEL_STATUS("a");
		contract.setEL_REASON_DESC(companyCustomer ? "LIFECYCLE CHANGE CORPORATE" : "LIFECYCLE CHANGE");
		contract.setCONTRACT_IDENTIFIER(contractIdentifier(product));
		if (product.getProductExternalDetails().getBscsContTMCode() != null) {
			CO_BASIC_DATA basic = new CO_BASIC_DATA();
			basic.setTMCODE(product.getProductExternalDetails().getBscsContTMCode().intValue());
			contract.setCO_BASIC_DATA(basic);
		}
		return contract;
	}

	/** The id of the MSISDN's active contract, or null when it has none. */
	public String execContractSearchUCAPI(String msisdn) throws DataAccessException {
		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setMSISDN(msisdn);
		LIST_CONTRACT contract = readOrNull(ci, "CO_BASIC_DATA");
		if (contract == null || contract.getCO_BASIC_DATA() == null || !"a".equals(contract.getCO_BASIC_DATA().getCO_STATUS())) {
			return null;
		}
		return String.valueOf(contract.getCONTRACT_IDENTIFIER().getCONTRACT_ID());
	}

	private LIST_CONTRACT execContractSearchById(int contractId) throws DataAccessException {
		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setCONTRACT_ID(contractId);
		return readOrNull(ci, "CO_BASIC_DATA");
	}

	private LIST_CONTRACT readOrNull(CONTRACT_IDENTIFIER ci, String flags) throws DataAccessException {
		try {
			return readContract(ci, flags, defaultHeader());
		} catch (DataAccessException e) {
			if (CONTRACT_NOT_FOUND.equals(e.getErrorCode())) {
				return null; // the gateway answered: no such contract
			}
			throw e;
		}
	}

	public LIST_CONTRACT readContract(int contractId, String flags, UcapiHeaderAbi header) throws DataAccessException {
		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setCONTRACT_ID(contractId);
		return readContract(ci, flags, header);
	}

	/** Puts the product's current SIM on its contract (SIM swap). */
	public void simCardReplacement(Customer customer, Product product, Order order) throws DataAccessException {
		CONTRACT contract = new CONTRACT();
		contract.setEL_ACTION("UPDATE");
		contract.setCONTRACT_IDENTIFIER(contractIdentifier(product));
		CONTRACT_RESOURCE resource = new CONTRACT_RESOURCE();
		LIST_SIM sim = new LIST_SIM();
		sim.setSM_NUM(product.getSimCard().getSimNo());
		sim.setIMSI(product.getSimCard().getImsi());
		resource.addLIST_SIM(sim);
		contract.setCONTRACT_RESOURCE(resource);
		checkResponse(send("UPDATE", "CONTRACT", contract, header(userName(null, order), "ABI" + product.getId())), "simCardReplacement");
	}

	/** Enters the product's MSISDN (a number ported in) in the billing system's number directory. */
	public void execMsisdnImport(Customer customer, Product product, Order order) throws DataAccessException {
		com.drarimex.ucapi.UcapiMessage message = new com.drarimex.ucapi.UcapiMessage();
		com.drarimex.ucapi.UcapiHeader header = new com.drarimex.ucapi.UcapiHeader();
		header.setACTION_NAME("CREATE");
		header.setACTION_ELEMENT_TYPE("DIRECTORY_NUMBER");
		header.setAPPLICATION_ID("ABI");
		header.setUSER_ID(userName(null, order));
		header.setTRANSACTION_ID("ABI" + product.getId());
		header.setMSISDN(String.valueOf(product.getGsmno()));
		message.setUcapiHeader(header);
		Element number = new Element();
		number.setName("DIRECTORY_NUMBER");
		Attribute msisdn = new Attribute();
		msisdn.setName("MSISDN");
		msisdn.setValue(String.valueOf(product.getGsmno()));
		Attribute status = new Attribute();
		status.setName("DN_STATUS");
		status.setValue("i");
		number.setAttribute(new Attribute[] { msisdn, status });
		number.setElement(new Element[0]);
		UcapiPayload payload = new UcapiPayload();
		payload.setAttribute(new Attribute[0]);
		payload.setElement(new Element[] { number });
		message.setUcapiPayload(payload);
		checkResponse(send(message), "execMsisdnImport");
	}

	// ------------------------------------------------------------------ services

	/** The service's status on the contract ("a", "s", "d"), "" when the contract does not have it. */
	public String execGetServiceStatus(CONTRACT_IDENTIFIER contractIdentifier, int snCode) throws DataAccessException {
		return serviceStatus(readContract(contractIdentifier, "LIST_SERVICE", defaultHeader()), snCode);
	}

	public String execGetServiceStatus(CONTRACT_IDENTIFIER contractIdentifier, int snCode, Long productId) throws DataAccessException {
		return serviceStatus(readContract(contractIdentifier, "LIST_SERVICE", header("ABI", "ABI" + productId)), snCode);
	}

	/** The status of the service (with that service package, when one is given), "" when absent. */
	public String getServiceStatus(int contractId, int snCode, int spCode) throws DataAccessException {
		LIST_CONTRACT contract = readContract(contractId, "LIST_SERVICE", defaultHeader());
		LIST_SERVICE[] services = contract.getLIST_SERVICE();
		for (int i = 0; i < services.length; i++) {
			SERVICE_IDENTIFIER id = services[i].getSERVICE_IDENTIFIER();
			if (id.getSNCODE() == snCode && (spCode == 0 || id.getSPCODE() == 0 || id.getSPCODE() == spCode)) {
				return services[i].getEL_STATUS() == null ? "" : services[i].getEL_STATUS();
			}
		}
		return "";
	}

	/** The contract with only the services whose SN codes the vector lists (all when it is empty). */
	public LIST_CONTRACT getContractServices(CONTRACT_IDENTIFIER contractIdentifier, Vector snCodes) throws DataAccessException {
		LIST_CONTRACT contract = readContract(contractIdentifier, "LIST_SERVICE", defaultHeader());
		if (snCodes == null || snCodes.isEmpty()) {
			return contract;
		}
		LIST_SERVICE[] services = contract.getLIST_SERVICE();
		java.util.List<LIST_SERVICE> kept = new java.util.ArrayList<LIST_SERVICE>();
		for (int i = 0; i < services.length; i++) {
			for (int j = 0; j < snCodes.size(); j++) {
				Integer code = eventCode(snCodes.get(j));
				if (code != null && code.intValue() == services[i].getSERVICE_IDENTIFIER().getSNCODE()) {
					kept.add(services[i]);
					break;
				}
			}
		}
		contract.setLIST_SERVICE(kept.toArray(new LIST_SERVICE[kept.size()]));
		return contract;
	}

	/**
	 * The status each listed service had when the contract was deactivated (SN code -> status),
	 * for the services the contract has. The billing system keeps a deactivated contract's
	 * services as they were at deactivation, so they are read from the contract itself.
	 */
	public Map getServiceLastStatus(Contract contract, ContractHistory deactivationPoint, int[] snCodes) throws DataAccessException {
		LIST_CONTRACT read = readContract((int) contract.getId(), "LIST_SERVICE", defaultHeader());
		Map result = new HashMap();
		LIST_SERVICE[] services = read.getLIST_SERVICE();
		for (int i = 0; snCodes != null && i < snCodes.length; i++) {
			for (int j = 0; j < services.length; j++) {
				if (services[j].getSERVICE_IDENTIFIER().getSNCODE() == snCodes[i] && services[j].getEL_STATUS() != null) {
					result.put(Integer.valueOf(snCodes[i]), services[j].getEL_STATUS());
				}
			}
		}
		return result;
	}

	/** One service written on the MSISDN's contract; the gateway's response. */
	public UcapiResponse serviceWrite(String msisdn, int spCode, int snCode, String user, String action, String status)
			throws DataAccessException {
		return writeService(msisdn, 0, service(snCode, spCode, action, status, null), user, null).getUcapiResponse();
	}

	/** One service with its parameters written on the MSISDN's contract; a refusal throws. */
	public void serviceWriteWthPrms(String msisdn, int spCode, int snCode, String user, String action, String status,
			LIST_SERVICE_PARAMETER parameters) throws DataAccessException {
		UcapiMessage answer = writeService(msisdn, 0, service(snCode, spCode, action, status, parameters), user, null);
		checkResponse(answer, "serviceWriteWthPrms " + snCode);
	}

	/** One service written on the contract by id; the gateway's answer. */
	public UcapiMessage writeServiceByCoId(String msisdn, int contractId, String action, String status, int snCode, int spCode,
			String user, String transactionId) throws DataAccessException {
		return writeService(msisdn, contractId, service(snCode, spCode, action, status, null), user, transactionId);
	}

	/** The services (each list in the argument list, in order) written on the MSISDN's contract in one request. */
	public UcapiResponse serviceListWrite(String msisdn, List serviceLists, String user) throws DataAccessException {
		CONTRACT contract = contractUpdate(msisdn, 0);
		for (int i = 0; serviceLists != null && i < serviceLists.size(); i++) {
			Object entry = serviceLists.get(i);
			if (entry instanceof LIST_SERVICE) {
				contract.addLIST_SERVICE((LIST_SERVICE) entry);
			} else if (entry instanceof List) {
				for (Object service : (List) entry) {
					contract.addLIST_SERVICE((LIST_SERVICE) service);
				}
			}
		}
		return send("UPDATE", "CONTRACT", contract, header(user, "ABI" + msisdn)).getUcapiResponse();
	}

	/**
	 * The services written on the MSISDN's contract in one request; parameters.get(i) (null or a
	 * LIST_SERVICE_PARAMETER[]) belongs to services[i].
	 */
	public UcapiResponse writeServiceListWithParameters(String msisdn, String user, LIST_SERVICE[] services, List parameters)
			throws DataAccessException {
		CONTRACT contract = contractUpdate(msisdn, 0);
		for (int i = 0; services != null && i < services.length; i++) {
			Object prms = parameters != null && i < parameters.size() ? parameters.get(i) : null;
			if (prms instanceof LIST_SERVICE_PARAMETER[]) {
				LIST_SERVICE_PARAMETER[] list = (LIST_SERVICE_PARAMETER[]) prms;
				for (int j = 0; j < list.length; j++) {
					if (list[j] != null) {
						services[i].addLIST_SERVICE_PARAMETER(list[j]);
					}
				}
			}
			contract.addLIST_SERVICE(services[i]);
		}
		return send("UPDATE", "CONTRACT", contract, header(user, "ABI" + msisdn)).getUcapiResponse();
	}

	/**
	 * Port-in of a number that had been ported out: the contract's suspended services are added to
	 * the update as active again.
	 */
	public void execContractServiceWriteForPortin(CONTRACT contract, Customer customer, Product product, Order order)
			throws DataAccessException {
		if (product.getDonorOperator() == null) {
			return;
		}
		LIST_SERVICE[] current = readContract(contract.getCONTRACT_IDENTIFIER(), "LIST_SERVICE", defaultHeader()).getLIST_SERVICE();
		for (int i = 0; i < current.length; i++) {
			if ("s".equals(current[i].getEL_STATUS())) {
				want(contract, current, current[i].getSERVICE_IDENTIFIER().getSNCODE(), current[i].getSERVICE_IDENTIFIER().getSPCODE(), "a");
			}
		}
	}

	/** A 3G product: the services of its rate plan the contract lacks are added to the update. */
	public void execContractServiceWriteForReactivation3G(CONTRACT contract, Customer customer, Product product)
			throws DataAccessException {
		if (product.getNetworkType() == null || !NetworkType._3G.getId().equals(product.getNetworkType().getId())
				|| product.getRatePlan() == null || product.getRatePlan().getServiceCode() == null) {
			return;
		}
		LIST_SERVICE[] current = readContract(contract.getCONTRACT_IDENTIFIER(), "LIST_SERVICE", defaultHeader()).getLIST_SERVICE();
		Option[] codes = product.getRatePlan().getServiceCode();
		for (int i = 0; i < codes.length; i++) {
			if (codes[i] != null && codes[i].getId() != null) {
				want(contract, current, codes[i].getId().intValue(), DEFAULT_SPCODE, "a");
			}
		}
	}

	/**
	 * The product preferences put on the reactivated contract: CLIR (27) on with the clip
	 * preference, international calling (68) and roaming (69) on with theirs.
	 */
	public void execContractServiceWriteForReactivationNew(CONTRACT contract, Customer customer, Product product)
			throws DataAccessException {
		ProductPreferences prefs = product.getProductPreferences();
		if (prefs == null) {
			return;
		}
		LIST_SERVICE[] current = readContract(contract.getCONTRACT_IDENTIFIER(), "LIST_SERVICE", defaultHeader()).getLIST_SERVICE();
		want(contract, current, CLIR_SNCODE, DEFAULT_SPCODE, prefs.isClip() ? "a" : "d");
		want(contract, current, INTERNATIONAL_CALL_SNCODE, DEFAULT_SPCODE, prefs.isInternationalCalling() ? "a" : "d");
		want(contract, current, INTERNATIONAL_ROAMING_SNCODE, DEFAULT_SPCODE, prefs.isInternationalRoaming() ? "a" : "d");
	}

	/** Adds the service to the update unless the contract (or the update) already has it so. */
	private static void want(CONTRACT contract, LIST_SERVICE[] current, int snCode, int spCode, String status) {
		LIST_SERVICE[] queued = contract.getLIST_SERVICE();
		for (int i = 0; i < queued.length; i++) {
			if (queued[i].getSERVICE_IDENTIFIER() != null && queued[i].getSERVICE_IDENTIFIER().getSNCODE() == snCode) {
				return;
			}
		}
		String now = null;
		for (int i = 0; i < current.length; i++) {
			if (current[i].getSERVICE_IDENTIFIER().getSNCODE() == snCode) {
				now = current[i].getEL_STATUS();
			}
		}
		if (status.equals(now) || (now == null && "d".equals(status))) {
			return;
		}
		contract.addLIST_SERVICE(service(snCode, spCode, now == null ? "CREATE" : "UPDATE", status, null));
	}

	private UcapiMessage writeService(String msisdn, int contractId, LIST_SERVICE service, String user, String transactionId)
			throws DataAccessException {
		CONTRACT contract = contractUpdate(msisdn, contractId);
		contract.addLIST_SERVICE(service);
		UcapiHeaderAbi header = header(user, transactionId != null ? transactionId : "ABI" + msisdn);
		header.setMsisdn(msisdn);
		return send("UPDATE", "CONTRACT", contract, header);
	}

	private static LIST_SERVICE service(int snCode, int spCode, String action, String status, LIST_SERVICE_PARAMETER parameters) {
		LIST_SERVICE service = new LIST_SERVICE();
		SERVICE_IDENTIFIER id = new SERVICE_IDENTIFIER();
		id.setSNCODE(snCode);
		id.setSPCODE(spCode);
		service.setSERVICE_IDENTIFIER(id);
		service.setEL_ACTION(action);
		service.setEL_STATUS(status);
		if (parameters != null) {
			service.addLIST_SERVICE_PARAMETER(parameters);
		}
		return service;
	}

	private static CONTRACT contractUpdate(String msisdn, int contractId) {
		CONTRACT contract = new CONTRACT();
		contract.setEL_ACTION("UPDATE");
		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setCONTRACT_ID(contractId);
		ci.setMSISDN(msisdn);
		contract.setCONTRACT_IDENTIFIER(ci);
		return contract;
	}

	private void addServices(CONTRACT contract, List snCodes) {
		for (int i = 0; snCodes != null && i < snCodes.size(); i++) {
			Integer code = eventCode(snCodes.get(i));
			if (code != null) {
				contract.addLIST_SERVICE(service(code.intValue(), DEFAULT_SPCODE, null, "a", null));
			}
		}
	}

	// ------------------------------------------------------------------ helpers

	private static int contractId(Product product) throws DataAccessException {
		if (product.getProductExternalDetails() == null || product.getProductExternalDetails().getBscsContractId() == null) {
			throw new DataAccessException("Product " + product.getId() + " has no billing contract");
		}
		return product.getProductExternalDetails().getBscsContractId().intValue();
	}

	private static CONTRACT_IDENTIFIER contractIdentifier(Product product) throws DataAccessException {
		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setCONTRACT_ID(contractId(product));
		ci.setMSISDN(product.getGsmno() == null ? null : String.valueOf(product.getGsmno()));
		return ci;
	}

	private String userName(User user, Order order) {
		if (user != null && user.getUsername() != null) {
			return user.getUsername();
		}
		if (order != null && order.getModifyUser() != null && order.getModifyUser().getUsername() != null) {
			return order.getModifyUser().getUsername();
		}
		if (order != null && order.getEntryUser() != null && order.getEntryUser().getUsername() != null) {
			return order.getEntryUser().getUsername();
		}
		return getDaoUser() != null && getDaoUser().getUsername() != null ? getDaoUser().getUsername() : "ABI";
	}
}
