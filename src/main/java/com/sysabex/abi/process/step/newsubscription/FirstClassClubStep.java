/*
 * Inserts a First Class Club work record for a product whose origin-type-1 rate plan has an
 * optional service code that configuration maps to a package. The call path is execute, process55,
 * fcClubInsertWrk, then execFcClubInsertWrk, which hands off to the CRM DAO. The package name
 * picks the group id: GOLD gives "2", PLATIN gives "1", and anything else keeps "0". The financial
 * control flag becomes "X" only for the two configured introductory campaigns and stays "N"
 * otherwise.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;

import java.util.MissingResourceException;

/**
 * Description: First Class Club work record insert
 */
public class FirstClassClubStep extends AbstractStep {

	private JDBCCrmOperationsDAO crmOperationsDAO = new JDBCCrmOperationsDAO();

	public FirstClassClubStep() {
		super();
	}

	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id 55 --> FirstClassClubStep ");
		process55(ctx.getOrder(), ctx.getProduct(), trxId);
		log.debug(trxId + " process id 55 --> FirstClassClubStep end");
		log.debug(trxId + "process id 55 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	private void process55(Order order, Product product, String trxId) throws AbiException {
		fcClubInsertWrk(product, order, trxId);
	}

	public void fcClubInsertWrk(Product product, Order order, String trxId) throws AbiException {
		String voptionalServiceCode = null;
		String checkAvailableFCPackage = "";
		String groupId = "0";
		String financialCtrlFlag = "N";

		RatePlan newRatePlan = new RatePlan();
		// A missing rate plan or service code means no record is inserted.
		newRatePlan = product.getRatePlanByOriginType(1);

		if (newRatePlan != null && newRatePlan.getOptionalServiceCode() != null) {
			voptionalServiceCode = newRatePlan.getOptionalServiceCode();

			try {
				// The service code itself is the configuration key. A missing key is treated as an
				// empty value, which skips the insert.
				checkAvailableFCPackage = AbiConfigurator.getProperty(voptionalServiceCode);
				log.debug(trxId + " process id 55--> checkAvailableFCPackage:" + "SNCODE/PACK: " + voptionalServiceCode + "/" + checkAvailableFCPackage);

			} catch (MissingResourceException e) {
				checkAvailableFCPackage = "";
				log.debug(trxId + " process id 55--> checkAvailableFCPackage must be empty with this SNCODE: " + voptionalServiceCode);
			}

			// Any non-empty package value leads to an insert, even one that is neither GOLD nor
			// PLATIN; that case keeps groupId "0".
			if (!checkAvailableFCPackage.equalsIgnoreCase("")) {
				if (checkAvailableFCPackage.equalsIgnoreCase("GOLD")) {
					groupId = "2";
				} else if (checkAvailableFCPackage.equalsIgnoreCase("PLATIN")) {
					groupId = "1";
				}

				if (product.getCampaign() != null && product.getCampaign().getDescription() != null) {

					String campaignCheckGold = AbiConfigurator.getProperty("FC_TANISMA_GOLD");
					String campaignCheckSilver = AbiConfigurator.getProperty("FC_TANISMA_PLATIN");

					// The campaign description must equal one of the two configured values,
					// ignoring case.
					if (product.getCampaign().getDescription().equalsIgnoreCase(campaignCheckGold) || product.getCampaign().getDescription().equalsIgnoreCase(campaignCheckSilver)) {
						financialCtrlFlag = "X";
						log.debug(trxId + " process id 55--> financialCtrlFlag marked as X");
					}
				}

				// Every insert from this step uses the fixed operation type "GR".
				String operationType = "GR";
				execFcClubInsertWrk(product, operationType, financialCtrlFlag, groupId);
				log.debug(trxId + " process id 55 --> FcClubInsertWrk end ");
			}
		}
	}

	/**
	 * 
	 * @param product
	 *            Product
	 * @param operationType
	 *            String
	 * @param financialFlag
	 *            String
	 * @param groupId
	 *            String
	 * @return Integer
	 * @throws AbiException
	 */
	public Integer execFcClubInsertWrk(Product product, String operationType, String financialFlag, String groupId) throws AbiException {
		// Returns the work number produced by the DAO, although fcClubInsertWrk ignores it. DAO
		// failures are logged and rethrown unchanged.
		Integer wrkNo = new Integer(0);

		try {
			wrkNo = crmOperationsDAO.execFcClubInsertWrk(product, operationType, financialFlag, groupId);
		} catch (AbiException e) {
			logException(e);
			throw e;
		}
		return wrkNo;
	}
}
