package com.sysabex.abi.dao.provision;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.OperationResult;

import java.util.Vector;

/**
 * Functions of the billing system's database: customer lookups, bill cycles, auto events, credit
 * checks and customer flags.
 */
public interface BscsOnlineFunctionBillingDAO {

	/** Comma-separated NCSTs of the top customers found by tax number (mode 1) or company name (mode 2); null when none. */
	String kapakNcstBul(int mode, String key) throws DataAccessException;

	/** The bill cycle for a new customer: the open cycle with the fewest customers. */
	String execGetBillCycle() throws DataAccessException;

	/** The bill cycle of an existing billing customer ("" when unknown). */
	String execGetBillCycle(long customerId) throws DataAccessException;

	/** Records an auto event for a contract; "0" when recorded. */
	String execAutoSendEvent(String event, int contractId, String source, String type, String parameters, String separator)
			throws DataAccessException;

	/** {segment, assigned credit limit, used limit} of a corporate customer (nulls when unknown). */
	String[] getSfaInfoFromView(Long ncst) throws DataAccessException;

	OperationResult activateAvansKontor(Long contractId, String msisdn, String userName, Integer snCode, Integer spCode,
			String transactionId) throws DataAccessException;

	OperationResult updateDiscountedExmptFlags(String transactionId, String applicationId, String userId, String operationName,
			String transactionDate, Integer process, Integer processType, String msisdn, Long customerId, Integer reason,
			Integer action, String actionType, String description, boolean commit) throws DataAccessException;

	/** The codes of the active bill cycles, in order. */
	public Vector getBillCycleList() throws DataAccessException;
}
