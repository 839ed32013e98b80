package com.sysabex.abi.dao.wpbx;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.WpbxModel;
import com.sysabex.abi.model.WpbxPrimeNumberModel;
import com.sysabex.toska.model.util.OperationResult;

/**
 * Wireless PBX: a company's prime number and subscription, and its employees' short numbers
 * (CRM subscriptions 27 and 26). Results carry code 0 when done.
 */
public interface WpbxDAO {

	/** The dd/MM/yyyy date one month after the given one. */
	String addMonth(String date) throws DataAccessException;

	boolean isPrimeNumber(String primeNumber) throws DataAccessException;

	boolean isPrimeNumberAlreadyAssigned(String primeNumber) throws DataAccessException;

	/** Whether any employee subscription hangs on the company owning the prime number. */
	boolean checkPrimeNumberHasSubscriber(String primeNumber) throws DataAccessException;

	WpbxPrimeNumberModel queryPrimeNumberInfo(Long ncst) throws DataAccessException;

	OperationResult startCompanySubscription(Long ncst, String primeNumber, String channel, String user, WpbxModel wpbxModel)
			throws DataAccessException;

	OperationResult stopCompanySubscription(Long ncst, String channel, String user) throws DataAccessException;

	OperationResult updateCompanySubscription(Long ncst, String primeNumber, String channel, String user) throws DataAccessException;

	OperationResult startGsmSubscription(String msisdn, String shortNumber, String channel, String user) throws DataAccessException;

	OperationResult stopGsmSubscription(String msisdn, String channel, String user) throws DataAccessException;

	OperationResult updateGsmSubscription(String msisdn, String shortNumber, String channel, String user) throws DataAccessException;

	/** Stores (or with "" clears) the sequence of the prime number's monthly fee. */
	OperationResult updatePrimeNumberFeeSeqId(String primeNumber, String feeSeqId) throws DataAccessException;
}
