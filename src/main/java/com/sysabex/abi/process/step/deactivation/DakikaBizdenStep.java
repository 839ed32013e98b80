/*
 * Updates a subscriber's record through JDBCDeactivationOperationsDAO during deactivation, for
 * products that are not pre-paid. execute reads the GSM number from the context product and passes
 * it with fixed status, reason, service id, user and channel values to the DAO. Pre-paid products
 * only get the timing log.
 */
package com.sysabex.abi.process.step.deactivation;

import com.sysabex.abi.dao.jdbc.common.JDBCDeactivationOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.util.tostring.ToStringFacade;

public class DakikaBizdenStep extends AbstractStep {

	/**
	 * One DAO instance belongs to each step object and is reused on every execute call.
	 */
	private JDBCDeactivationOperationsDAO deactivationDAO = new JDBCDeactivationOperationsDAO();

	/**
	 * These three values are passed to the DAO unchanged on every update.
	 */
	private Integer dkBStatus = new Integer(1);
	private Integer dkBReason = new Integer(4);
	private Integer dkBServiceId = new Integer(1);

	public void execute(final ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + "DakikaBizdenStep  "
				+ ToStringFacade.toString(ctx.getProduct()));

		// The channel id 40 and the user name ABI_REVERSAL are passed with each update.
		Integer CHANNELFORMASSIVE = new Integer(40);
		String ABIREVERSAL = "ABI_REVERSAL";
		// Pre-paid products skip the update; a null product is not an instance either, so it
		// reaches the next line and fails there with a NullPointerException.
		if (!(ctx.getProduct() instanceof PrePaidGsm))

		{
			String msisdn = String
					.valueOf(ctx.getProduct().getGsmno().longValue());
			dakikaBizdenUpdate(msisdn, dkBStatus, dkBReason, dkBServiceId,
					ABIREVERSAL, CHANNELFORMASSIVE);

		}

		log.debug(trxId + "DakikaBizdenStep  HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));

	}

	/**
	 * Passes straight through to the DAO, so any AbiException it throws reaches execute unchanged.
	 */
	private void dakikaBizdenUpdate(String msisdn, Integer status,
			Integer reason, Integer serviceID, String userName, Integer chId)
			throws AbiException {
		deactivationDAO.dakikaBizdenUpdate(msisdn, status, reason, serviceID,
				userName, chId);
	}

	@Override
	public boolean needsQueue(final ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
}
