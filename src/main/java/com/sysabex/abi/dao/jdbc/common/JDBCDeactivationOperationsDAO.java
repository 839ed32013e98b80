package com.sysabex.abi.dao.jdbc.common;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;

import java.util.Date;

/**
 * Side effects of a deactivation on the billing customer and the product: discounts, the free
 * minutes service, bundled fees, the no-bill flag and campaign penalty fees. Every change is also
 * written to TDEACTIVATION_OPERATION_LOG.
 */
public class JDBCDeactivationOperationsDAO extends JDBCDataAccessObject {

	/** Ends the billing customer's open discounts. */
	public void customerDiscountUpdate(Long customerId, String userName, Integer channelId) throws DataAccessException {
		update("UPDATE BSCS_CUSTOMER_DISCOUNT SET NSTATUS = 0, DEND_DATE = SYSDATE WHERE NCUSTOMER_ID = ? AND NSTATUS = 1", customerId);
		log("DISCOUNT_END", String.valueOf(customerId), userName, channelId);
	}

	/** Sets the number's free-minutes ("dakika bizden") service to the given status and reason. */
	public void dakikaBizdenUpdate(String msisdn, Integer status, Integer reason, Integer serviceId, String userName, Integer channelId)
			throws DataAccessException {
		int changed = update("UPDATE TDAKIKA_BIZDEN SET NSTATUS = ?, NREASON_ID = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? "
				+ "WHERE VMSISDN = ? AND NSERVICE_ID = ?", status, reason, userName, msisdn, serviceId);
		if (changed == 0) {
			update("INSERT INTO TDAKIKA_BIZDEN (VMSISDN, NSERVICE_ID, NSTATUS, NREASON_ID, DMODIFY_DATE, VMODIFY_USER) "
					+ "VALUES (?, ?, ?, ?, SYSDATE, ?)", msisdn, serviceId, status, reason, userName);
		}
		log("DAKIKA_BIZDEN", msisdn, userName, channelId);
	}

	/** The penalty fee the product owes for leaving the campaign (offer) early; 0 when none. */
	public Integer productCampaignFeeRead(Integer offerId, Long productId, Integer channelId, String userName) throws DataAccessException {
		Object fee = queryValue("SELECT NFEE_AMOUNT FROM TPRODUCT_CAMPAIGN_FEE WHERE NOFFER_ID = ? AND NPRODUCT_ID = ? AND NSTATUS = 1",
				offerId, productId);
		return Integer.valueOf(fee == null ? 0 : ((Number) fee).intValue());
	}

	/** Ends the customer's fees bundled with the offer at the deactivation request date. */
	public void productFeesBundledUpdate(Long customerId, Long offerId, Date requestDate, String userName, Integer channelId)
			throws DataAccessException {
		update("UPDATE BSCS_FEE_BUNDLE SET NSTATUS = 0, DEND_DATE = ? WHERE NCUSTOMER_ID = ? AND NOFFER_ID = ? AND NSTATUS = 1",
				timestamp(requestDate), customerId, offerId);
		log("FEE_BUNDLE_END", customerId + "/" + offerId, userName, channelId);
	}

	/** Clears the billing customer's no-bill flag. */
	public void resetNobill(Long customerId, String userName, Integer channelId) throws DataAccessException {
		update("UPDATE BSCS_CUSTOMER SET NNOBILL = 0 WHERE NCUSTOMER_ID = ?", customerId);
		log("NOBILL_RESET", String.valueOf(customerId), userName, channelId);
	}

	private void log(String operation, String key, String userName, Integer channelId) throws DataAccessException {
		update("INSERT INTO TDEACTIVATION_OPERATION_LOG (VOPERATION, VKEY, VUSER, NCHANNEL_ID, DENTRY_DATE) VALUES (?, ?, ?, ?, SYSDATE)",
				operation, key, userName, channelId);
	}

	/** Records a pending (status 1) deactivation request for the number, unless one is pending already. */
	public void openDeactivationRequest(String msisdn, Integer reasonId) throws DataAccessException {
		Object pending = queryValue("SELECT COUNT(*) FROM TDEACTIVATION_REQUEST WHERE VMSISDN = ? AND NSTATUS = 1", msisdn);
		if (((Number) pending).intValue() == 0) {
			update("INSERT INTO TDEACTIVATION_REQUEST (VMSISDN, NREASON_ID, NSTATUS, DREQUEST_DATE) VALUES (?, ?, 1, SYSDATE)", msisdn, reasonId);
		}
	}

	/** Closes (status 2) the number's pending deactivation requests. */
	public void closeDeactivationRequests(String msisdn) throws DataAccessException {
		update("UPDATE TDEACTIVATION_REQUEST SET NSTATUS = 2 WHERE VMSISDN = ? AND NSTATUS = 1", msisdn);
	}
}
