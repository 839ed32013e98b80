/*
 * Finds active subscriptions (NSTATUS = 1) of one offering type on the "qdb" connection, by
 * customer number or by MSISDN. The single-result finders and the list finder all pass their query
 * to the subscriptions helper, which fills only the description of each SubscriptionProduct.
 */
package com.sysabex.abi.dao.jdbc.subscription;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.subscription.SubscriptionDAO;
import com.sysabex.toska.model.SubscriptionProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** QDB_SUBSCRIPTION on the CRM ("qdb"). */
public class JDBCSubscriptionDAO extends JDBCDataAccessObject implements SubscriptionDAO {

	public SubscriptionProduct findCustomerSubscription(long ncst, int offeringType) throws DataAccessException {
		List list = findCustomerSubscriptions(Long.valueOf(ncst), offeringType);
		// Rows come newest subscription id first, so element 0 is the latest active subscription;
		// null when there is none.
		return list.isEmpty() ? null : (SubscriptionProduct) list.get(0);
	}

	public List findCustomerSubscriptions(Long ncst, int offeringType) throws DataAccessException {
		return subscriptions("SELECT VDESCRIPTION FROM QDB_SUBSCRIPTION WHERE NCST = ? AND NTYPE_PRD = ? AND NSTATUS = 1 "
				+ "ORDER BY NSUBSCRIPTION_ID DESC", ncst, offeringType);
	}

	public SubscriptionProduct findGSMSubscription(String msisdn, int offeringType) throws DataAccessException {
		// Same ordering as the customer lookup, so the first row is the MSISDN's latest active
		// subscription.
		List list = subscriptions("SELECT VDESCRIPTION FROM QDB_SUBSCRIPTION WHERE VMSISDN = ? AND NTYPE_PRD = ? AND NSTATUS = 1 "
				+ "ORDER BY NSUBSCRIPTION_ID DESC", msisdn, offeringType);
		return list.isEmpty() ? null : (SubscriptionProduct) list.get(0);
	}

	/**
	 * Every row becomes a SubscriptionProduct with only its description set; an empty result gives
	 * an empty list, not null.
	 */
	private List subscriptions(String sql, Object... values) throws DataAccessException {
		List result = new ArrayList();
		for (Map<String, Object> row : rowsOn("qdb", sql, values)) {
			SubscriptionProduct product = new SubscriptionProduct();
			product.setDescription((String) row.get("VDESCRIPTION"));
			result.add(product);
		}
		return result;
	}
}
