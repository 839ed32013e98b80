/*
 * Enrols a product's GSM number in a generic club through the JDBC customer DAO, unless the number
 * is already a member. generateMembership returns true when the number is already a member or when
 * the DAO reports a positive result, and false otherwise.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;

public abstract class AbstractMembershipStep extends AbstractStep {
		  
	/**
	 * Each step instance creates its own DAO. The field has package access.
	 */
	CustomerOperationsDAO customerOperationsDAO = new JDBCCustomerOperationsDAO();
	
	protected boolean generateMembership(Product product,Customer customer, Order order,int cownprd,int reason,int nclub_id,int rank) throws AbiException {

		boolean result = false;
		boolean isMember = false;
		try {

			isMember = customerOperationsDAO.execIsMemberGenericClub(nclub_id, String.valueOf(product.getGsmno().longValue()));

			// Existing members return true at once, and no membership is generated.
			if (isMember) {
				return true;
			}

			String msisdn = String.valueOf(product.getGsmno().longValue());
			int channel = order.getEntryUser().getChannel().getId();
			int reslt = customerOperationsDAO.execUDBGenerateMembership(msisdn, channel, cownprd, reason, nclub_id, rank);

			// A result of zero or below leaves result false. For example, 1 gives true and 0 gives
			// false.
			if (reslt > 0) {
				result = true;
			}

		} catch (AbiException e) {
			logException(e);
			log .error("ERROR: GenerateMembership s\u0131ras\u0131nda RecordNo = " + customer.getGsm() + " i\u00e7in hata olu\u015ftu." + e);
			throw e;

		}

		return result;

	}
	
}
