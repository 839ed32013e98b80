/*
 * Updates the customer discount through JDBCDeactivationOperationsDAO during deactivation, but
 * only for products that are not pre-paid and that carry a BSCS customer id. execute reads that id
 * from the product's external details and passes it, with the ABI_REVERSAL user and channel 40, to
 * customerDiscountUpdate. That method hands the values directly to the DAO.
 */
package com.sysabex.abi.process.step.deactivation;

import com.sysabex.abi.dao.jdbc.common.JDBCDeactivationOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.util.tostring.ToStringFacade;

public class DiscountUpdateStep extends AbstractStep {

	/**
	 * One DAO per step instance, shared by every execute call on this object.
	 */
	private JDBCDeactivationOperationsDAO deactivationDAO = new JDBCDeactivationOperationsDAO();

	public void execute(final ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + "DiscountUpdateStep  "
				+ ToStringFacade.toString(ctx.getProduct()));

		Integer CHANNELFORMASSIVE = new Integer(40);
		String ABIREVERSAL = "ABI_REVERSAL";

		// Pre-paid products are skipped; a null product is not excluded here and fails at the next
		// line.
		if (!(ctx.getProduct() instanceof PrePaidGsm))

		{

			// Both the external details and the BSCS customer id must be present. If either is
			// missing, nothing is updated and the step ends without an error.
			if (ctx.getProduct().getProductExternalDetails() != null
					&& ctx.getProduct().getProductExternalDetails()
							.getBscsCustomerId() != null) {
				Long CUSTOMERID = new Long(ctx.getProduct()
						.getProductExternalDetails().getBscsCustomerId()
						.longValue());
				customerDiscountUpdate(CUSTOMERID, ABIREVERSAL,
						CHANNELFORMASSIVE);

			}

		}

		log.debug(trxId + "DiscountUpdateStep  HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));

	}

	/**
	 * Any AbiException from the DAO reaches execute unchanged.
	 */
	private void customerDiscountUpdate(Long customerID, String userName,
			Integer chId) throws AbiException {
		deactivationDAO.customerDiscountUpdate(customerID, userName, chId);
	}

	@Override
	public boolean needsQueue(final ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
}
