package com.sysabex.abi.dao.subscription;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.toska.model.SubscriptionProduct;

import java.util.List;

/**
 * The CRM's subscriptions to product offerings (26 WPBX employee, 27 WPBX company, 53 mobile VPN
 * ...) of a customer or a number; only active ones, null when there is none.
 */
public interface SubscriptionDAO {

	SubscriptionProduct findCustomerSubscription(long ncst, int offeringType) throws DataAccessException;

	/** Every active subscription (SubscriptionProduct) of the customer to the offering. */
	List findCustomerSubscriptions(Long ncst, int offeringType) throws DataAccessException;

	SubscriptionProduct findGSMSubscription(String msisdn, int offeringType) throws DataAccessException;
}
