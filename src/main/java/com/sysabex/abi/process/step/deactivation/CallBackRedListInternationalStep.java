/*
 * Removes the subscriber's GSM number from the international red list through the IntPeymentCall
 * remote bean. execute converts the context product's GSM number to a string and hands it to
 * deleteCallBackRedList with the fixed reversal user and source. That method turns a non-zero
 * result code into an AbiException with id 18. The one exception is the tolerated code, which is
 * treated as success. Other exceptions are wrapped into the same id.
 */
package com.sysabex.abi.process.step.deactivation;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.core.IntPeymentCall;
import com.sysabex.toska.ejb.core.IntPeymentCallHome;
import com.sysabex.toska.model.core.UOAReturnType;
import com.sysabex.toska.util.tostring.ToStringFacade;

public class CallBackRedListInternationalStep extends AbstractStep {
	private String international = "i";
	private String reversalUser = "ABI_REVERSAL";
	private String reversalSource = "TEA";

	/**
	 * Compared with the returned result code, so that this one failure does not stop the
	 * deactivation.
	 */
	private int redListerrorcode = 1170002; // Listede bulunmayan
											// msisdni queslist'den
											// silerken alinan
											// hata.

	public void execute(final ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + "CallBackRedListInternationalStep  "
				+ ToStringFacade.toString(ctx.getProduct()));

		String msisDN = String.valueOf(ctx.getProduct().getGsmno().longValue());

		// Only one remote call is made; a thrown AbiException ends the step before its timing log
		// line.
		deleteCallBackRedList(msisDN, reversalUser, reversalSource,
				international);
		log.debug(trxId
				+ "CallBackRedListInternationalStep  HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));
	}

	@Override
	public boolean needsQueue(final ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	/**
	 * Result code 0 or redListerrorcode returns normally. Any other code, for example 5, throws id
	 * 18 with the result description, but only when that description is neither null nor empty.
	 */
	public void deleteCallBackRedList(String msisdn, String user,
			String source, String identifier) throws AbiException {
		IntPeymentCall ipcEjb = null;
		UOAReturnType result = null;
		try {

			ipcEjb = (IntPeymentCall) AbiConnectionHelper.getEJB(
					"IntPeymentCallEJB",
					IntPeymentCallHome.class,
					IntPeymentCall.class,
					AbiConnectionHelper.TOSKA_PROVIDER_URL);

			result = ipcEjb.deleteRedList(msisdn, user, source);
			// A null result throws a NullPointerException here, which the generic catch below
			// reports as id 18 with its message.
			if ((result.getResultCode()) != 0) {
				if (result.getResultCode() != redListerrorcode) {
					AbiException abiexception = new AbiException();
					abiexception.setId(18);
					if (result.getResultDescription() != null
							&& !result.getResultDescription().equalsIgnoreCase(
									"")) {
						abiexception.setGuiDescription(result
								.getResultDescription());
					}
					throw abiexception;

				}
			}
		} catch (AbiException e) {
			// Rethrown as is so that the generic catch does not wrap it again and lose the result
			// description.
			throw e;
		} catch (Exception e) {
			AbiException systemAbiException = new AbiException();
			systemAbiException.setId(18);
			if (e.getMessage() != null)
				systemAbiException.setGuiDescription(e.getMessage());

			throw systemAbiException;

		}

	}
}
