package com.sysabex.abi.dao.productTypeChange;

import com.sysabex.abi.dao.DataAccessException;

import java.util.List;

/**
 * Checks a product-type change depends on (pending deactivation, fraud, take-over, shared GPRS
 * requests, services the new type does not allow) and its history log.
 */
public interface ProductTypeChangeDAO {

	/** Whether a deactivation request is waiting for the number. */
	boolean checkDeactivation(String msisdn) throws DataAccessException;

	/** Whether a fraud action is open on the number. */
	boolean checkFraudAction(String msisdn) throws DataAccessException;

	/** The open fraud reason of the billing customer or the number; 0 when none. */
	int checkFraudReason(Long bscsCustomerId, String msisdn) throws DataAccessException;

	/** Whether a shared-GPRS request is waiting for the number or contract. */
	boolean checkSharedGprsReq(String msisdn, long contractId) throws DataAccessException;

	/** True when no take-over request is waiting for the number. */
	boolean checkTakeOverRequest(String msisdn) throws DataAccessException;

	/** Service codes (Integer) a contract may not keep when it changes from the one type to the other. */
	List productTypeServiceValidationList(int currentType, int newType, int paymentType, int customerType) throws DataAccessException;

	void writeHistoryLog(String msisdn, Long nprd, int oldType, int newType, int channelId, String user, int reasonId, int status,
			String message) throws DataAccessException;
}
