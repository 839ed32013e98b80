/*
 * Computes the credit to return on a reactivation order and records the application for it in CRM.
 * readClearedCreditIfApplied works only for reactivation orders. It first uses
 * appliedForChargeBack to ask CRM whether an application already exists. If none does, it reads
 * the credit from the main account and keeps it only if the contract was deactivated at most
 * MAX_DAYS_FOR_CHARGEBACK days before the order entry. informGiveBack then inserts the application
 * through the same DAO, and the class cannot be instantiated.
 */
package com.sysabex.abi.utils.portin;

import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.abi.utils.OrderUtil;
import com.sysabex.abi.utils.toska.CounterStatementsClient;

import java.sql.SQLException;
import java.util.Date;

import org.apache.log4j.Logger;

public final class ClearedCreditsUtil {

	private static Logger log = LoggingUtil.log;

	/**
	 * Passed as the channel code to insertApplicationForClearedCredits; it is public and not
	 * final, so any caller can change the value used by later calls.
	 */
	public static int CHANNEL_MNP_REACTIVATION = 402;

	/**
	 * Largest gap in whole days between contract deactivation and order entry for which a credit
	 * is still returned.
	 */
	private static int MAX_DAYS_FOR_CHARGEBACK = 365;

	/**
	 * Returns 0 in these cases: the order is not a reactivation, an application already exists,
	 * the contract has no deactivation date, the gap exceeds the window, or the main account
	 * reports a negative amount. Otherwise it returns the main-account amount, and an AbiException
	 * from the application check propagates.
	 */
	public static float readClearedCreditIfApplied(Order order,
			Product product, CrmOperationsDAO crmOperationsDAO)
			throws AbiException {
		float clearedCredit = 0f;
		final boolean isReactivation = OrderUtil.isReactivation(order, product);
		log.debug(new StringBuilder("order.id=").append(order.getId())
				.append(", product.id=").append(product.getId())
				.append(", isReactivation=").append(isReactivation).toString());
		if (isReactivation) {
			log.debug(new StringBuilder("order.id=").append(order.getId())
					.append(", product.id=").append(product.getId())
					.append(": order type is reactivation; testing if an application made for cleared credits..")
					.toString());
			boolean isAppliedForChargeBack = appliedForChargeBack(order,
					product, crmOperationsDAO);
			log.debug(new StringBuilder("order.id=").append(order.getId())
					.append(", product.id=").append(product.getId())
					.append(", isAppliedForChargeBack=")
					.append(isAppliedForChargeBack).toString());
			if (!isAppliedForChargeBack) {
				long contractID = product.getProductExternalDetails()
						.getBscsContractId();
				log.debug(new StringBuilder("order.id=").append(order.getId())
						.append(", product.id=").append(product.getId())
						.append(", contractID=").append(contractID)
						.append(": reading cleared credit from main account..")
						.toString());
				// The amount is read before the date checks, so this lookup runs even when the
				// result is later reset to 0.
				clearedCredit = CounterStatementsClient
						.getMainAccountReactClearedCredit(product);
				log.debug(new StringBuilder("order.id=").append(order.getId())
						.append(", product.id=").append(product.getId())
						.append(", contractID=").append(contractID)
						.append(", clearedCreditFromMainAccount=")
						.append(clearedCredit).toString());
				Date deactivationDate = crmOperationsDAO
						.getContractDeactiveDate(contractID);
				
				log.debug(new StringBuilder("order.id=").append(order.getId())
						.append(", product.id=").append(product.getId())
						.append(", contractID=").append(contractID)
						.append(", deactivationDate=").append(deactivationDate).toString());

				if (deactivationDate == null) {
					log.debug(new StringBuilder("order.id=").append(order.getId())
							.append(", product.id=").append(product.getId())
							.append(", contractID=").append(contractID)
							.append(", deactivationDate=").append(deactivationDate).toString());
					log.debug(new StringBuilder( "deactivation Date for contractId")
							.append(contractID).append(" is NULL, return 0 for cleared Credit")
							.toString());
					clearedCredit = 0F;
				} else {
					Date applicationDate = order.getEntryDate();
					log.debug(new StringBuilder("order.id=").append(order.getId())
							.append(", product.id=").append(product.getId())
							.append(", contractID=").append(contractID)
							.append(", applicationDate=").append(applicationDate).toString());
					long differenceInDays = MAX_DAYS_FOR_CHARGEBACK + 1;
					if (deactivationDate != null){
						// Integer division truncates, so a gap of 365 days and 20 hours gives 365
						// and still passes the check below; an entry date before the deactivation
						// gives a negative gap, which also passes.
						differenceInDays = (applicationDate.getTime() - deactivationDate
							.getTime()) / (60 * 60 * 24 * 1000); // day=60s * 60dk
																	// * 24h
					}
					log.debug(new StringBuilder("order.id=").append(order.getId())
							.append(", product.id=").append(product.getId())
							.append(", contractID=").append(contractID)
							.append(", differenceInDays=").append(differenceInDays).toString());
					// For example, a deactivation 400 days before entry gives 400 > 365, so the
					// credit is dropped.
					if (differenceInDays > MAX_DAYS_FOR_CHARGEBACK){
						log.debug(new StringBuilder("order.id=")
								.append(order.getId())
								.append(", product.id=").append(product.getId())
								.append(", contractID=").append(contractID)
								.append(", deactivationDate=").append(deactivationDate).toString());
						log.debug(new StringBuilder( "deactivation Date for contractId")
								.append(contractID).append(" is bigger than ")
								.append(MAX_DAYS_FOR_CHARGEBACK)
								.append(" days, return 0 for cleared Credit").toString());
						clearedCredit = 0F;
					}
				}

				// Clamps a negative main-account amount to 0, so this method never returns a
				// negative credit.
				if (clearedCredit < 0) {
					clearedCredit = 0f;
				}
			}
		}
		return clearedCredit;
	}

	/**
	 * Maps the DAO status code to a boolean: -10000 is logged and raised as AbiException, -1000
	 * gives false, and any other value gives true.
	 */
	private static boolean appliedForChargeBack(Order order, Product product,
			CrmOperationsDAO crmOperationsDAO) throws AbiException {
		int isApplied = crmOperationsDAO
				.readApplicationStatusForClearedCredits(order, product);
		if (isApplied == -10000) {// THS Exception
			log.error("THS DB Exception : CHARGEBACK.CHARGEBACK_QUERY_BY_MSISDN_PR returned "
					+ isApplied);
			throw new AbiException(
					"THS QUERY ERROR : CHARGEBACK.CHARGEBACK_QUERY_BY_MSISDN_PR returned "
							+ isApplied);
		} else if (isApplied != -1000) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Inserts an application with the given amount under CHANNEL_MNP_REACTIVATION; a result code
	 * of 1 raises AbiException with the result description, and any other code returns normally.
	 */
	public static void informGiveBack(Order order, Product product,
			float clearedCredits, CrmOperationsDAO crmOperationsDAO)
			throws SQLException, AbiException {
		OperationResult operationResult = crmOperationsDAO
				.insertApplicationForClearedCredits(order, product,
						clearedCredits, CHANNEL_MNP_REACTIVATION);
		final boolean operationFailed = (operationResult.getResultCode() == 1);
		if (operationFailed) {
			throw new AbiException(operationResult.getResultDescription());
		}
	}

	/**
	 * Throwing here also stops instantiation through reflection.
	 */
	private ClearedCreditsUtil() {
		throw new AssertionError();
	}
}
