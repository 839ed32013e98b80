/*
 * Deletes every domestic predefined number pair held for the subscriber, following the same path
 * as the international variant but through the DomesticPeymentCall remote bean. execute converts
 * the product's GSM number to a decimal string, fetches the pairs with getPredefinedMsisdnList,
 * and calls deletePredefined once for each UOAPredefinedType entry. Neither helper keeps the bean
 * between calls. Exceptions of any kind are rethrown as an AbiException with id 18, with the
 * original message as its GUI description when that message is not null.
 */
package com.sysabex.abi.process.step.deactivation;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.core.DomesticPeymentCall;
import com.sysabex.toska.ejb.core.DomesticPeymentCallHome;
import com.sysabex.toska.model.core.UOAPredefinedType;
import com.sysabex.toska.model.core.UOAReturnType;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.util.Iterator;
import java.util.List;

public class CallBackPredefDeleteStep extends AbstractStep {
	private String domestic = "d";
	private String reversalUser = "ABI_REVERSAL";
	/**
	 * Passed as the user and source on each delete request.
	 */
	private String reversalSource = "TEA";

	public void execute(final ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + "CallBackPredefDeleteStep  "
				+ ToStringFacade.toString(ctx.getProduct()));

		// Throws an unwrapped NullPointerException if the product or its GSM number is null.
		String msisDN = String.valueOf(ctx.getProduct().getGsmno().longValue());

		List domesticPredefinedList = getPredefinedMsisdnList(msisDN, domestic);

		// When the bean returns no list, no deletions happen and the step completes normally.
		if (domesticPredefinedList != null) {
			Iterator iterator = domesticPredefinedList.iterator();
			while (iterator.hasNext()) {
				UOAPredefinedType type = (UOAPredefinedType) iterator.next();
				String msisdnA = type.getMsisdnA();
				String msisdnB = type.getMsisdnB();
				log.debug("Start CallBackPredefDeleteStepDelete domestic");
				// The deletions are not batched: if one pair fails, the pairs before it stay
				// deleted and the rest are not tried.
				deletePredefined(msisdnA, msisdnB, reversalUser,
						reversalSource, domestic);
			}
			log.debug("End CallBackPredefDeleteStepDelete domestic");

		}

		log.debug(trxId
				+ "CallBackPredefDeleteStep Domestic HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));

	}

	@Override
	public boolean needsQueue(final ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	/**
	 * The bean lookup and the delete share one try block, so a failure in either gives the same id
	 * 18 exception.
	 */
	public void deletePredefined(String msisdnA, String msisdnB, String user,
			String source, String identifier) throws AbiException {

		DomesticPeymentCall dpcEjb = null;
		try {

			dpcEjb = (DomesticPeymentCall) AbiConnectionHelper.getEJB(
					"DomesticPeymentCallEJB",
					DomesticPeymentCallHome.class,
					DomesticPeymentCall.class,
					AbiConnectionHelper.TOSKA_PROVIDER_URL);

			dpcEjb.deletePredefined(msisdnA, msisdnB, user, source);

		} catch (Exception e) {
			AbiException systemAbiException = new AbiException();
			systemAbiException.setId(18);
			if (e.getMessage() != null)
				systemAbiException.setGuiDescription(e.getMessage());

			throw systemAbiException;

		}

	}

	/**
	 * If getPredefined returns null, reading the list throws a NullPointerException, which is
	 * caught and rethrown as the id 18 exception.
	 */
	private List getPredefinedMsisdnList(String msisdn, String type)
			throws AbiException {
		List list = null;
		DomesticPeymentCall dpcEjb = null;
		try {
			UOAReturnType predefined = null;

			dpcEjb = (DomesticPeymentCall) AbiConnectionHelper.getEJB(
					"DomesticPeymentCallEJB",
					DomesticPeymentCallHome.class,
					DomesticPeymentCall.class,
					AbiConnectionHelper.TOSKA_PROVIDER_URL);

			predefined = dpcEjb.getPredefined(msisdn);
			list = predefined.getUOAPredefinedList();

		} catch (Exception e) {
			AbiException systemAbiException = new AbiException();
			systemAbiException.setId(18);
			if (e.getMessage() != null)
				systemAbiException.setGuiDescription(e.getMessage());

			throw systemAbiException;
		}
		return list;
	}

}
