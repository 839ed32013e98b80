/*
 * Builds BASE_ACCOUNT messages for the UCAPI gateway and sends them through the inherited send and
 * checkResponse calls. A create carries basic billing data, one address and fee entries, and the
 * new id is read from the parsed response. An update carries the account identifier, a status, the
 * address and fees. A leaf needs the root's id already in getBscsCustIdHigh, which
 * insertLargeCustomerRoot returns but does not store, so the caller must set it between the two
 * calls.
 */
package com.sysabex.abi.dao.ucapi.provision.customer;

import java.util.Date;
import java.util.Vector;

import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.drarimex.ucc.bo.BASE_ACCOUNT;
import com.drarimex.ucc.bo.BASE_ACCOUNT_IDENTIFIER;
import com.drarimex.ucc.bo.BA_BASIC_DATA;
import com.drarimex.ucc.bo.LIST_ADDRESS;
import com.drarimex.ucc.bo.LIST_FEE;
import com.drarimex.ucc.bo.UCAPI_RESPONSE;
import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.ucapi.UCAPIDataAccessObject;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;

/**
 * Customers (base accounts) on the billing system through the UCAPI gateway: a flat account for a
 * personal customer, a root (the company) with one leaf per subscription for a large customer.
 * Creating members answer the new base account id; the reactivation forms update the account the
 * product already has (status back to active) and create one only when it has none.
 */
public class UCAPICustomerOperationsDAO extends UCAPIDataAccessObject {

	public String insertFlatCustomer(Customer customer, Product product, String city, Order order, Vector eventCodes, Date today)
			throws DataAccessException {
		// Parent 0 is passed for a flat account, which has no parent account.
		return createAccount("FLAT", 0, customer, product, city, order, eventCodes, today);
	}

	public void insertFlatCustomer(Customer customer, Product product, String city, Order order, Vector eventCodes, Date today,
			boolean reactivation) throws DataAccessException {
		Long id = product.getProductExternalDetails().getBscsCustomerId();
		// Only a reactivation with a stored, nonzero id updates. For example, reactivation true
		// with id 0 or null creates, and reactivation false creates even when an id is stored,
		// replacing it on the product.
		if (reactivation && id != null && id.longValue() != 0) {
			// Status "a" is sent with the address and any fees; no basic billing data goes with an
			// update.
			updateAccount(id.intValue(), "a", customer, product, city, order, eventCodes, today);
		} else {
			// The returned id string is parsed and written back, so later calls on this product
			// see the new account.
			product.getProductExternalDetails().setBscsCustomerId(Long.valueOf(insertFlatCustomer(customer, product, city, order, eventCodes, today)));
		}
	}

	public String insertLargeCustomerRoot(Customer customer, Product product, String city, Order order, Date today)
			throws DataAccessException {
		// A null eventCodes list makes addFees add nothing, so the root carries no fees.
		return createAccount("ROOT", 0, customer, product, city, order, null, today);
	}

	public String insertLargeCustomerLeaf(Customer customer, Product product, String city, Order order, Vector eventCodes, Date today)
			throws DataAccessException {
		Long root = product.getProductExternalDetails().getBscsCustIdHigh();
		// Checked before any message is built, so a missing root sends nothing to the gateway.
		if (root == null || root.longValue() == 0) {
			throw new DataAccessException("No root base account for the leaf of product " + product.getId());
		}
		// The root id is narrowed to int because the parent field takes an int.
		return createAccount("LEAF", root.intValue(), customer, product, city, order, eventCodes, today);
	}

	public void insertLargeCustomerLeaf(Customer customer, Product product, String city, Order order, Vector eventCodes, Date today,
			boolean reactivation) throws DataAccessException {
		Long id = product.getProductExternalDetails().getBscsCustomerId();
		if (reactivation && id != null && id.longValue() != 0) {
			updateAccount(id.intValue(), "a", customer, product, city, order, eventCodes, today);
		} else {
			product.getProductExternalDetails().setBscsCustomerId(
					Long.valueOf(insertLargeCustomerLeaf(customer, product, city, order, eventCodes, today)));
		}
	}

	public void updateBaseAccountStatus(BASE_ACCOUNT_IDENTIFIER baseAccountIdentifier, String status) throws DataAccessException {
		// Carries only action, status and identifier, with no address or fees, and uses
		// defaultHeader instead of the order's user and product reference.
		BASE_ACCOUNT account = new BASE_ACCOUNT();
		account.setEL_ACTION("UPDATE");
		account.setEL_STATUS(status);
		account.setBASE_ACCOUNT_IDENTIFIER(baseAccountIdentifier);
		checkResponse(send("UPDATE", "BASE_ACCOUNT", account, defaultHeader()), "updateBaseAccountStatus");
	}

	/** The company's name and city written on its root base account. */
	public void updateLargeCustomerRootAddress(Customer customer, Product product, String city, Order order) throws DataAccessException {
		// Unboxing throws NullPointerException when no root id is stored; the null status, fees
		// and date send an address-only update.
		updateAccount(product.getProductExternalDetails().getBscsCustIdHigh().intValue(), null, customer, product, city, order, null, null);
	}

	private String createAccount(String level, int parent, Customer customer, Product product, String city, Order order,
			Vector eventCodes, Date today) throws DataAccessException {
		BASE_ACCOUNT account = new BASE_ACCOUNT();
		account.setEL_ACTION("CREATE");
		account.setBA_BASIC_DATA(basicData(level, parent, product));
		account.addLIST_ADDRESS(address(customer, city));
		addFees(account, eventCodes, today, order);
		// The header names the user picked by user(order) and a reference of "ABI" plus the
		// product id, for example "ABI1234" for product 1234.
		UcapiMessage answer = send("CREATE", "BASE_ACCOUNT", account, header(user(order), "ABI" + product.getId()));
		// The answer is checked before it is parsed, so a failed create throws instead of reading
		// a missing account list; only the first listed account's id is returned.
		checkResponse(answer, "insert " + level + " customer");
		UCAPI_RESPONSE response = parseResponseMessage(answer);
		return String.valueOf(response.getLIST_BASE_ACCOUNT(0).getBASE_ACCOUNT_IDENTIFIER().getBASE_ACCOUNT_ID());
	}

	private void updateAccount(int id, String status, Customer customer, Product product, String city, Order order, Vector eventCodes,
			Date today) throws DataAccessException {
		BASE_ACCOUNT account = new BASE_ACCOUNT();
		account.setEL_ACTION("UPDATE");
		account.setEL_STATUS(status);
		BASE_ACCOUNT_IDENTIFIER bai = new BASE_ACCOUNT_IDENTIFIER();
		bai.setBASE_ACCOUNT_ID(id);
		account.setBASE_ACCOUNT_IDENTIFIER(bai);
		account.addLIST_ADDRESS(address(customer, city));
		addFees(account, eventCodes, today, order);
		checkResponse(send("UPDATE", "BASE_ACCOUNT", account, header(user(order), "ABI" + product.getId())), "update customer " + id);
	}

	/**
	 * TMCODE is set only when present, since intValue on a null code would throw; the other
	 * settings pass through as they are.
	 */
	private static BA_BASIC_DATA basicData(String level, int parent, Product product) {
		ProductExternalDetails ext = product.getProductExternalDetails();
		BA_BASIC_DATA basic = new BA_BASIC_DATA();
		basic.setCS_LEVEL(level);
		basic.setPARENT_BASE_ACCOUNT_ID(parent);
		basic.setPRG_CODE(ext.getBscsPrgCode());
		basic.setAREA_ID(ext.getBscsAreaId());
		basic.setTRADE_CODE(ext.getBscsTradeCode());
		basic.setBILLCYCLE(ext.getBillCycle());
		if (ext.getBscsCustTMCode() != null) {
			basic.setTMCODE(ext.getBscsCustTMCode().intValue());
		}
		basic.setDEALER_ID(ext.getBscsCustDealerId());
		return basic;
	}

	private static LIST_ADDRESS address(Customer customer, String city) {
		LIST_ADDRESS address = new LIST_ADDRESS();
		// A personal customer gives first and last name and a company gives its name; any other
		// subtype gets neither, leaving only tax number and city.
		if (customer instanceof PersonalCustomer) {
			address.setADR_FNAME(((PersonalCustomer) customer).getFirstName());
			address.setADR_LNAME(((PersonalCustomer) customer).getLastName());
		} else if (customer instanceof CompanyCustomer) {
			address.setADR_COMPANY(((CompanyCustomer) customer).getCompanyName());
		}
		address.setADR_TAXNO(customer.getTaxNo());
		address.setADR_CITY(city);
		return address;
	}

	private void addFees(BASE_ACCOUNT account, Vector eventCodes, Date today, Order order) {
		// A null list gives no pass; codes that eventCode returns as null are skipped, so fewer
		// fees than list items can be added.
		for (int i = 0; eventCodes != null && i < eventCodes.size(); i++) {
			Integer code = eventCode(eventCodes.get(i));
			if (code == null) {
				continue;
			}
			LIST_FEE fee = new LIST_FEE();
			fee.setEL_ACTION("CREATE");
			fee.setEV_CODE(code.intValue());
			// Every fee starts on the given day and names the same user as the message header.
			fee.setFEE_VALID_FROM(ucapiDate(today));
			fee.setFEE_USER(user(order));
			account.addLIST_FEE(fee);
		}
	}

	/**
	 * Tries the order's modifying user, then its entry user, then the DAO user, and last the
	 * literal "ABI"; for example, an order with no modifying user and entry user x gives x.
	 */
	private String user(Order order) {
		if (order != null && order.getModifyUser() != null && order.getModifyUser().getUsername() != null) {
			return order.getModifyUser().getUsername();
		}
		if (order != null && order.getEntryUser() != null && order.getEntryUser().getUsername() != null) {
			return order.getEntryUser().getUsername();
		}
		return getDaoUser() != null ? getDaoUser().getUsername() : "ABI";
	}
}
