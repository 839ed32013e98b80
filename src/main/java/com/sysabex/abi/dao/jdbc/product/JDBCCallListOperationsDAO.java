package com.sysabex.abi.dao.jdbc.product;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;

/**
 * The CRM's ("qdb") call list of pre-port-in prospects: the prospect customer, its contact
 * address and one list entry per number to call. Callers set a qdb connection and commit it.
 */
public class JDBCCallListOperationsDAO extends JDBCDataAccessObject {

	/** Creates the prospect customer in the CRM; its NCST. */
	public int insertCustomer(Customer customer, String user, int channel) throws DataAccessException {
		int ncst = ((Number) valueOn(QDB, "SELECT SEQ_QDB_NCST.NEXTVAL FROM DUAL")).intValue();
		String firstName = null;
		String lastName = null;
		String companyName = null;
		int type = 1;
		if (customer instanceof PersonalCustomer) {
			firstName = ((PersonalCustomer) customer).getFirstName();
			lastName = ((PersonalCustomer) customer).getLastName();
		} else if (customer instanceof CompanyCustomer) {
			companyName = ((CompanyCustomer) customer).getCompanyName();
			type = 2;
		}
		updateOn(QDB, "INSERT INTO QDB_CUSTOMER (NCST, NCUSTOMER_TYPE, VFIRST_NAME, VLAST_NAME, VCOMPANY_NAME, VTAX_NO, NACTIVE_TYPE, "
				+ "VSOURCE, NCHANNEL, DENTRY_DATE, VENTRY_USER) VALUES (?, ?, ?, ?, ?, ?, 0, 'CALL_LIST', ?, SYSDATE, ?)", ncst, type,
				firstName, lastName, companyName, customer == null ? null : customer.getTaxNo(), channel, user);
		return ncst;
	}

	/** A contact address of the customer; type 101 is a telephone number. */
	public void insertAddress(int ncst, int addressType, String value, String user, int channel) throws DataAccessException {
		updateOn(QDB, "INSERT INTO QDB_ADDRESS (NADDRESS_ID, NCST, NADDRESS_TYPE, VVALUE, NCHANNEL, VENTRY_USER, DENTRY_DATE) "
				+ "VALUES (SEQ_QDB_ADDRESS.NEXTVAL, ?, ?, ?, ?, ?, SYSDATE)", ncst, addressType, value, channel, user);
	}

	/** Puts every product (number) of the order on the call list. */
	public void addPrePortinList(Long orderId, int ncst, String user, int channel, Product[] products) throws DataAccessException {
		for (int i = 0; products != null && i < products.length; i++) {
			updateOn(QDB, "INSERT INTO QDB_PREPORTIN_CALL_LIST (NORDER_ID, NPRODUCT_ID, NCST, VMSISDN, NSTATUS, NCHANNEL, VENTRY_USER, "
					+ "DENTRY_DATE) VALUES (?, ?, ?, ?, 1, ?, ?, SYSDATE)", orderId, products[i].getId(), ncst,
					products[i].getGsmno() == null ? null : products[i].getGsmno().toString(), channel, user);
		}
	}

	/** Takes the product's number off the call list. */
	public void removePrePortinList(Long productId, Long gsmNo, String user, int channel) throws DataAccessException {
		updateOn(QDB, "UPDATE QDB_PREPORTIN_CALL_LIST SET NSTATUS = 0, VMODIFY_USER = ?, DMODIFY_DATE = SYSDATE "
				+ "WHERE NPRODUCT_ID = ? AND VMSISDN = ? AND NSTATUS = 1", user, productId, gsmNo == null ? null : gsmNo.toString());
	}
}
