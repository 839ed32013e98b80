/*
 * Refunds, as a negative fee, the credit that was cleared from a reactivated port-in product, and
 * records that give-back in the same database transaction as the fee insert. execute asks
 * OrderUtil whether the order is a reactivation. Only then does calculateFeeAmount read the
 * cleared credit into the clearedCredits field and turn it into a pre-tax negative amount.
 * shouldInsertFee lets the insert run only when that credit is positive. buildListFee fills in the
 * fee's periods, GL code and event code from reference values.
 */
package com.sysabex.abi.process.step.portin;

import com.drarimex.ucc.bo.LIST_FEE;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractFeeInsertStep;
import com.sysabex.abi.utils.ConnectionUtil;
import com.sysabex.abi.utils.OrderUtil;
import com.sysabex.abi.utils.portin.ClearedCreditsUtil;

import java.sql.Connection;

public class GiveBackClearedCreditsStep extends AbstractFeeInsertStep {

	public static final int ID = 445;

	private static final String REF_CLEARED_CREDIT_TAX_RATIO = "NCLEARED_CREDIT_TAX_RATIO";
	private static final String REF_CLEARED_CREDIT_FEE_PERIODS = "NCLEARED_CREDIT_FEE_PERIODS";
	private static final String REF_CLEARED_CREDIT_FEE_GLCODE = "VCLEARED_CREDIT_FEE_GLCODE";
	private static final String REF_CLEARED_CREDIT_FEE_EV_CODE = "NCLEARED_CREDIT_FEE_EV_CODE";

	/**
	 * Set by calculateFeeAmount and read by shouldInsertFee and insertFeeAndInformGiveBack, so
	 * those must run after it on the same instance. It is instance state, not per call.
	 */
	private Float clearedCredits;

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");

		boolean isReactivation = OrderUtil.isReactivation(ctx.getOrder(), ctx.getProduct());
		log.debug("order.id=" + ctx.getOrder().getId() + ", product.id=" + ctx.getProduct().getId() + ", isReactivation=" + isReactivation);

		if (isReactivation) {
			// The amount is computed before the check because calculateFeeAmount is what fills
			// clearedCredits.
			setFeeAmount(calculateFeeAmount(ctx));
			if (shouldInsertFee(ctx)) {
				insertFeeAndInformGiveBack(ctx);
			}
		}

		log.debug(ctx.getTrxId() + " ended.");
	}

	private void insertFeeAndInformGiveBack(final ProcessContext ctx) throws AbiException {

		Connection connection = null;

		try {
			connection = ConnectionUtil.takeConnection(this.crmOperationsDAO, "qdb");
			// Auto-commit is off and the connection is handed to crmOperationsDAO, so the writes
			// made through it here commit together at the commit below or are rolled back
			// together.
			connection.setAutoCommit(false);
			((JDBCDataAccessObject) this.crmOperationsDAO).setConnection(connection);

			ClearedCreditsUtil.informGiveBack(ctx.getOrder(), ctx.getProduct(), this.clearedCredits, this.crmOperationsDAO);

			requestFeeInsert(ctx); // FEE is inserted

			connection.commit();

		} catch (final Exception exception) {

			ConnectionUtil.rollbackConnectionSilentlyAndThrowException(ctx, connection, exception);

		} finally {

			try {

				if (connection != null && !connection.isClosed()) {
					// Auto-commit is put back before closing. A failure here only logs a warning,
					// so it cannot replace the outcome of the try block.
					connection.setAutoCommit(true);
				}

			} catch (final Exception exception) {

				log.warn("Connection could not be made auto commit!");
			}

			ConnectionUtil.closeConnectionSilently(connection);
		}
	}

	@Override
	protected LIST_FEE buildListFee(ProcessContext ctx, float amount) throws AbiException {

		LIST_FEE fee = new LIST_FEE();
		fee.setEL_ACTION("CREATE");
		// Each reference description must be numeric or Integer.valueOf throws
		// NumberFormatException; the GL code is taken as text.
		fee.setFEE_PERIODS(Integer.valueOf(referenceOperationsDAO.getReferenceInfo(REF_CLEARED_CREDIT_FEE_PERIODS, Long.valueOf(0)).getDesc()));
		fee.setFEE_GLCODE(referenceOperationsDAO.getReferenceInfo(REF_CLEARED_CREDIT_FEE_GLCODE, 0L).getDesc());
		fee.setEV_CODE(Integer.valueOf(referenceOperationsDAO.getReferenceInfo(REF_CLEARED_CREDIT_FEE_EV_CODE, Long.valueOf(0)).getDesc()));
		fee.setFEE_AMOUNT(amount);

		return fee;
	}

	@Override
	protected float calculateFeeAmount(ProcessContext ctx) throws AbiException {

		log.debug("order.id=" + ctx.getOrder().getId() + ", product.id=" + ctx.getProduct().getId() + ": calculating feeAmount..");

		setClearedCredits(ClearedCreditsUtil.readClearedCreditIfApplied(ctx.getOrder(), ctx.getProduct(), this.crmOperationsDAO));

		// Dividing by the tax ratio takes tax out of the credit, and the minus sign makes it a
		// refund; e.g. 118 cleared with ratio 1.18 gives -100.
		float feeAmount = -1 * getClearedCredits() / findTaxRatio(ctx);

		log.debug("order.id=" + ctx.getOrder().getId() + ", product.id=" + ctx.getProduct().getId() + ", feeAmount=" + feeAmount);

		return feeAmount;
	}

	private float findTaxRatio(ProcessContext ctx) throws AbiException {

		// get tax ratio for fee insert.
		float taxRatio = Float.valueOf(referenceOperationsDAO.getReferenceInfo(REF_CLEARED_CREDIT_TAX_RATIO, Long.valueOf(0)).getDesc());
		log.debug("order.id=" + ctx.getOrder().getId() + ", product.id=" + ctx.getProduct().getId() + ", taxRatio=" + taxRatio);

		return taxRatio;
	}

	@Override
	protected boolean shouldInsertFee(ProcessContext ctx) throws AbiException {
		// Zero or negative credit means nothing was cleared, so no fee is inserted; the field must
		// already have been set by calculateFeeAmount.
		if (clearedCredits > 0) {
			return true;
		}
		return false;
	}

	public Float getClearedCredits() {
		return clearedCredits;
	}

	public void setClearedCredits(Float clearedCredits) {
		this.clearedCredits = clearedCredits;
	}
}
