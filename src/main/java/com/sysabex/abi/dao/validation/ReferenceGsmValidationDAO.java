package com.sysabex.abi.dao.validation;

import com.sysabex.abi.dao.DataAccessException;

import java.util.Date;
import java.util.Map;

/**
 * What the reference-GSM checks read: the number's line in the CRM and its owner, the owner's
 * blacklist entries, the line's documents not yet sent, and when the line became postpaid.
 */
public interface ReferenceGsmValidationDAO {

	/**
	 * The active CRM line on the number (NPRD, NCONTRACT_ID, NPAYMENT_TYPE, DACTIVATION_DATE) with its
	 * owner's VCITIZEN_NO and VTAX_NO, or null when no active line has the number.
	 */
	Map getReferenceLine(String msisdn) throws DataAccessException;

	/** Whether an active blacklist entry of the identity or tax number applies to the channel. */
	boolean isBlackListed(String idNo, String taxNo, Integer channelId) throws DataAccessException;

	/** The documents of the number's products that have not been sent yet. */
	int getUnsentDocCount(String msisdn) throws DataAccessException;

	/** The date of the line's latest change from prepaid to postpaid, or null. */
	Date getPostpaidChangeDate(Long nprd) throws DataAccessException;
}
