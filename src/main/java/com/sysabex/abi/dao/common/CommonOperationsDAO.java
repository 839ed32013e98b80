package com.sysabex.abi.dao.common;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;

import java.util.Vector;

/**
 * Operations shared by many flows: messages to the back office's queues, SIM status changes,
 * campaign/rate-plan rules, barrings, prime-number reservations and the welcome SMS.
 */
public interface CommonOperationsDAO {

	/** Queues an XML message of the given type for the back office; null when queued. */
	String enqueToBoAQ(String xml, String messageType) throws DataAccessException;

	String enqueAckNackToBoAQ(String xml) throws DataAccessException;

	String enqueOTDRequestToBoAQ(String xml) throws DataAccessException;

	String enqueThreeGRequestToBoAQ(String xml) throws DataAccessException;

	String enqueUTDRequestToBoAQ(String xml) throws DataAccessException;

	/**
	 * Moves a SIM card of the inventory to a new status; Option(result code, text): 0 done, 1 the
	 * card already had that status, 9 no such card.
	 */
	Option UpdateSIMCardStatusForMNP(String transactionId, String applicationId, String userId, String operationName,
			String reason, String simNo, String imsi, String newStatus) throws DataAccessException;

	/** Option(0, ...) first, then one Option(barring code, text) per active barring of the contract. */
	Vector getBarringStatusByCategory(long contractId, String msisdn) throws DataAccessException;

	/** 2 when the subscriber's device supports 3G, 1 when not, 0 unknown. */
	int getDeviceNetworkTypeProperty(String msisdn) throws DataAccessException;

	Vector getInternetProfiles() throws DataAccessException;

	/** Queues the welcome SMS; Option(message id, text), or id -999999 when it cannot be sent. */
	Option sendWelcomeSms(Product product, Order order, Customer customer) throws DataAccessException;
}
