/*
 * Deletes every international predefined number pair recorded for the subscriber, as one step of a
 * deactivation process. execute turns the context product's GSM number into a string, asks
 * getPredefinedMsisdnList for the pairs held by the IntPeymentCall remote bean, and passes each
 * pair's A and B numbers to deletePredefined. Both helpers look the bean up again on each call.
 * Any failure reaches the caller as an AbiException with id 18, carrying the cause's message when
 * there is one.
 */
package com.sysabex.abi.process.step.deactivation;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.core.IntPeymentCall;
import com.sysabex.toska.ejb.core.IntPeymentCallHome;
import com.sysabex.toska.model.core.UOAPredefinedType;
import com.sysabex.toska.model.core.UOAReturnType;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.util.Iterator;
import java.util.List;

public class CallBackPredefDeleteInternationalStep extends AbstractStep {
	private String international = "i";
	/**
	 * Sent as the user and source arguments with every delete call that this step makes.
	 */
	private String reversalUser = "ABI_REVERSAL";
	private String reversalSource = "TEA";

	public void execute(final ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + "CallBackPredefDeleteInternationalStep  "
				+ ToStringFacade.toString(ctx.getProduct()));

		// A null product or GSM number throws a NullPointerException here, before any remote call
		// is made, and it is not wrapped into an AbiException.
		String msisDN = String.valueOf(ctx.getProduct().getGsmno().longValue());

		List intPredefinedList = getPredefinedMsisdnList(msisDN, international);

		// A null list deletes nothing; the step still logs its elapsed time and returns normally.
		if (intPredefinedList != null) {
			Iterator iterator = intPredefinedList.iterator();
			while (iterator.hasNext()) {
				UOAPredefinedType type = (UOAPredefinedType) iterator.next();
				String msisdnA = type.getMsisdnA();
				String msisdnB = type.getMsisdnB();
				log.debug("Start CallBackPredefDeleteStepDelete international");
				// Each pair is deleted in its own remote call, so a failure stops the loop with
				// the earlier pairs already deleted and the later ones left in place.
				deletePredefined(msisdnA, msisdnB, reversalUser,
						reversalSource, international);
			}
			log.debug("End CallBackPredefDeleteInternationalStep ");

		}

		log.debug(trxId
				+ "CallBackPredefDeleteInternationalStep International HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));

	}

	@Override
	public boolean needsQueue(final ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	/**
	 * Looks the bean up on every call instead of keeping it, so the lookup cost is paid once per
	 * pair. Lookup and delete errors both end in the same id 18 exception.
	 */
	public void deletePredefined(String msisdnA, String msisdnB, String user,
			String source, String identifier) throws AbiException {

		IntPeymentCall ipcEjb = null;
		try {

			ipcEjb = (IntPeymentCall) AbiConnectionHelper.getEJB(
					"IntPeymentCallEJB",
					IntPeymentCallHome.class,
					IntPeymentCall.class,
					AbiConnectionHelper.TOSKA_PROVIDER_URL);

			ipcEjb.deletePredefined(msisdnA, msisdnB, user, source);

		} catch (Exception e) {
			AbiException systemAbiException = new AbiException();
			systemAbiException.setId(18);
			if (e.getMessage() != null)
				systemAbiException.setGuiDescription(e.getMessage());

			throw systemAbiException;

		}

	}

	/**
	 * A null UOAReturnType from getPredefined causes a NullPointerException, which the catch also
	 * turns into the id 18 exception. The returned list may be null.
	 */
	private List getPredefinedMsisdnList(String msisdn, String type)
			throws AbiException {
		List list = null;
		IntPeymentCall ipcEjb = null;
		try {
			UOAReturnType predefined = null;

			ipcEjb = (IntPeymentCall) AbiConnectionHelper.getEJB(
					"IntPeymentCallEJB",
					IntPeymentCallHome.class,
					IntPeymentCall.class,
					AbiConnectionHelper.TOSKA_PROVIDER_URL);

			predefined = ipcEjb.getPredefined(msisdn);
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
