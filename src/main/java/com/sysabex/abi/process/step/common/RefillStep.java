/*
 * Tops up a prepaid contract through a UCAPI contract update and records the refill. prepareRefill
 * reads any cleared credits and adds them to the initial airtime amount taken from a reference
 * row. It then sends one refill through doRefill. When cleared credits exist, the give-back record
 * and the refill share one manually committed connection on clearedCreditsDao, so a failed refill
 * rolls the give-back back. A refill log row follows for any positive amount. Both reference
 * labels are resolved through getActiveReference on every run.
 */
package com.sysabex.abi.process.step.common;

import com.drarimex.ucc.bo.CONTRACT;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_PP_REFILL;
import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.ConnectionUtil;
import com.sysabex.abi.utils.StringUtils;
import com.sysabex.abi.utils.portin.ClearedCreditsUtil;

import java.sql.Connection;
import java.util.Date;
import java.util.List;

public class RefillStep extends AbstractStep {

	private final UCAPIContractOperationsDAO contractOperationsDAO = new UCAPIContractOperationsDAO();
	private final CommonCodesReadDAO commonCodesReadDAO = new JDBCCommonCodesReadDAO();
	/**
	 * Gets its own connection for the cleared-credits transaction in prepareRefill; it must be a
	 * JDBCDataAccessObject for the cast there to succeed.
	 */
	private CrmOperationsDAO clearedCreditsDao = new JDBCCrmOperationsDAO();
	private CrmOperationsDAO crmOpDAO = new JDBCCrmOperationsDAO();

	/**
	 * These hold reference labels, not values; each is looked up through getActiveReference
	 * whenever it is needed.
	 */
	private final String cardNameReference;
	private final String initialAirtimeReference;
	

	public RefillStep(String cardNameReference, String initialAirtimeReference) {
		this.cardNameReference = cardNameReference;
		this.initialAirtimeReference = initialAirtimeReference;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + "RefillStep  "
				+ ctx.getProduct().getId());

		prepareRefill(ctx, ctx.getOrder(), ctx.getProduct());
		log.debug(trxId + "RefillStep  HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));
	}

	private void prepareRefill(ProcessContext ctx, Order order, Product product)
			throws AbiException {

		float clearedCredits = ClearedCreditsUtil.readClearedCreditIfApplied(
				order, product, crmOperationsDAO);

		// The amount is computed before any connection is opened, so a missing, duplicate or
		// non-numeric airtime reference fails the step with nothing written.
		float refillAmount = findRefillAmount(order, product, clearedCredits);

		// With cleared credits, the give-back record and the refill run in one transaction:
		// autocommit is switched off and the connection is bound to the DAO. The commit happens
		// only after UCAPI accepts the refill.
		if (clearedCredits > 0) {
			Connection connection = null;
			try {
				connection = ConnectionUtil.takeConnection(clearedCreditsDao, "qdb");
				connection.setAutoCommit(false);
				((JDBCDataAccessObject) clearedCreditsDao).setConnection(connection);

				ClearedCreditsUtil.informGiveBack(order, product,
						clearedCredits, clearedCreditsDao);

				doRefill(order, product, clearedCredits, refillAmount);

				connection.commit();
			} catch (Exception exception) {
				// Any failure, including a rejected refill, is passed with the connection to
				// ConnectionUtil for rollback, which undoes the give-back write.
				ConnectionUtil.rollbackConnectionSilentlyAndThrowException(ctx,
						connection, exception);
			} finally {
				// The connection is put back to autocommit before closing; a failure there is only
				// logged, so it cannot replace the step's outcome.
				if (connection != null) {
					try {
						if (!connection.isClosed()) {
							connection.setAutoCommit(true);
						}
					} catch (Exception e) {
						log
								.warn("Connection could not be made auto commit!");
					}
				}
				ConnectionUtil.closeConnectionSilently(connection);
			}
		} else {
			doRefill(order, product, 0, refillAmount);
		}
		// This is reached only when the refill did not throw. An airtime reference of "0" with no
		// cleared credits gives amount 0 and no log row.
		if (refillAmount > 0) {

			crmOpDAO.insertRefillLog(String.valueOf(product.getGsmno()),
					product.getProductExternalDetails().getCrmNprd(), product
							.getProductExternalDetails().getCrmNprd(), product
							.getProductExternalDetails().getBscsContractId(),
					1, 1, new Date(), order.findLastModifiedUser()
							.getUsername(), 40L);
		}

	}

	private void doRefill(Order order, Product product, float refillAmount)
			throws AbiException {
		doRefill(order, product, 0, refillAmount);
	}

	/**
	 * Builds a single-refill UPDATE CONTRACT request, using the card name reference as the refill
	 * profile. It throws AbiException 18 if the call fails or UCAPI answers with anything but code
	 * 0.
	 */
	private void doRefill(Order order, Product product, float clearedCredits,
			float refillAmount) throws AbiException {
		String tableUpdateUserName = order.findLastModifiedUser().getUsername();

		UcapiHeaderAbi uht = new UcapiHeaderAbi();
		uht.setActionName("UPDATE");
		uht.setActionElementType("CONTRACT");
		// The user id is cut to 50 characters, and the transaction id is "ABI" plus the product
		// id, so product 123 gives ABI123.
		uht.setUserId(StringUtils.left(tableUpdateUserName, 50));
		uht.setTransactionId("ABI" + product.getId());
		uht.setApplicationId("PORTIN");

		CONTRACT co = new CONTRACT();
		co.setEL_ACTION("UPDATE");
		Long bscsContractId = product.getProductExternalDetails()
				.getBscsContractId();

		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setCONTRACT_ID(bscsContractId.intValue());
		co.setCONTRACT_IDENTIFIER(ci);

		LIST_PP_REFILL refill = new LIST_PP_REFILL();
		String cardName = getActiveReference(cardNameReference);

		refill.setACC_REFILL_AMOUNT(refillAmount);
		refill.setACC_REFILL_TYPE("C");
		refill.setACC_REFILL_CURRENCY("99");
		refill.setACC_REFILL_PROFILE(cardName);
		co.addLIST_PP_REFILL(refill);

		UcapiMessage responseWs = null;
		try {
			responseWs = contractOperationsDAO.process(co, uht);
		} catch (Exception e) {
			log.error(e);
			throw new AbiException(18, e);
		}

		String sresult = responseWs.getUcapiResponse().getRESPONSE_CODE();
		// The response code is compared ignoring case. On failure, the UCAPI description becomes
		// the GUI description; one longer than 2000 characters keeps only its first 1999.
		if (!sresult.equalsIgnoreCase("0")) {
			log.error("ABI:UCAPIOperationsBean:EXCEPTION while updateContract");
			AbiException ae = new AbiException();
			ae.setId(18);
			if (responseWs != null
					&& responseWs.getUcapiResponse() != null
					&& responseWs.getUcapiResponse().getRESPONSE_DES() != null
					&& responseWs.getUcapiResponse().getRESPONSE_DES().length() > 2000) {
				ae.setGuiDescription(responseWs.getUcapiResponse()
						.getRESPONSE_DES().substring(0, 1999));
			} else {
				ae.setGuiDescription(responseWs.getUcapiResponse()
						.getRESPONSE_DES());
			}
			throw ae;
		}
	}

	/**
	 * Adds the cleared credits to the numeric description of the initial airtime reference: a
	 * reference of "20" with 5 cleared credits gives 25.0. A description Float.parseFloat cannot
	 * read throws NumberFormatException.
	 */
	private float findRefillAmount(Order order, Product product,
			float clearedCredits) throws AbiException {
		log.debug("order.id=" + order.getId() + ", product.id="
				+ product.getId() + ", product.typeId="
				+ product.getProductType() + ": finding refill amount..");

		float refillAmount = Float.parseFloat(getActiveReference(initialAirtimeReference));
		log.debug("order.id=" + order.getId() + ", product.id="
				+ product.getId() + ", initialAirtimeReference=" + refillAmount);

		refillAmount += clearedCredits;
		log.debug("order.id=" + order.getId() + ", product.id="
				+ product.getId()
				+ ", initialAirtimeReference + clearedCredits = refillAmount = "
				+ refillAmount);

		return refillAmount;
	}

	/**
	 * Returns the description of the only active reference row for the label. If no row, or more
	 * than one row, exists, it throws AbiException 18 with a message asking for one row.
	 */
	public String getActiveReference(String referenceLabel) throws AbiException {

		List list = commonCodesReadDAO.getActiveReferenceInfo(referenceLabel);
		if (list == null || list.size() == 0) {
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("ABI.TREFERENCE tablosunda " + referenceLabel
					+ " tipinde bir tanim bulunamadi. Lutfen tanimlayin.");
			throw ae;
		}
		if (list.size() > 1) {
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("ABI.TREFERENCE tablosunda " + referenceLabel
					+ " tipinde birden fazle tanim bulundu. Sadece bir adet tanim olmali.");
			throw ae;
		}
		return ((Option) list.get(0)).getDescription();
	}

}
