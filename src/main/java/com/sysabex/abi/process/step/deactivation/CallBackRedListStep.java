/*
 * Removes the subscriber's GSM number from the domestic red list through the DomesticPeymentCall
 * remote bean. execute builds the number string from the context product and calls
 * deleteCallBackRedList with the reversal user, the reversal source and the domestic identifier.
 * There, result code 0 and the tolerated error code both count as success. Any other code, and any
 * other exception, ends as an AbiException with id 18.
 */
package com.sysabex.abi.process.step.deactivation;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.core.DomesticPeymentCall;
import com.sysabex.toska.ejb.core.DomesticPeymentCallHome;
import com.sysabex.toska.model.core.UOAReturnType;
import com.sysabex.toska.util.tostring.ToStringFacade;

public class CallBackRedListStep extends AbstractStep {
	private String domestic = "d";
	private String reversalUser = "ABI_REVERSAL";
	private String reversalSource = "TEA";

	/**
	 * A result with this code is accepted as success rather than raised as an error.
	 */
	private int redListerrorcode = 1170002; // Listede bulunmayan
											// msisdni queslist'den
											// silerken alinan
											// hata.

	public void execute(final ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + "CallBackRedListStep  "
				+ ToStringFacade.toString(ctx.getProduct()));

		String msisDN = String.valueOf(ctx.getProduct().getGsmno().longValue());

		// Passes the domestic identifier, so the identifier check inside deleteCallBackRedList
		// passes for calls made from here.
		deleteCallBackRedList(msisDN, reversalUser, reversalSource, domestic);
		log.debug(trxId + "CallBackRedListStep Domestic HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));
	}

	@Override
	public boolean needsQueue(final ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	/**
	 * Does its work only when identifier equals the domestic value. Any other identifier returns
	 * with no remote call and no error. A null identifier throws a NullPointerException, which is
	 * reported as id 18.
	 */
	public void deleteCallBackRedList(String msisdn, String user,
			String source, String identifier) throws AbiException {
		DomesticPeymentCall dpcEjb = null;
		UOAReturnType result = null;
		try {

			if (identifier.equals(domestic)) {
				dpcEjb = (DomesticPeymentCall) AbiConnectionHelper.getEJB(
						"DomesticPeymentCallEJB",
						DomesticPeymentCallHome.class,
						DomesticPeymentCall.class,
						AbiConnectionHelper.TOSKA_PROVIDER_URL);

				result = dpcEjb.deleteRedList(msisdn, user, source);
				if ((result.getResultCode()) != 0) {
					// For example, code 1170002 falls through silently, while any other non-zero
					// code throws id 18. The result description is attached only if it is
					// non-empty.
					if (result.getResultCode() != redListerrorcode) {
						AbiException abiexception = new AbiException();
						abiexception.setId(18);
						if (result.getResultDescription() != null
								&& !result.getResultDescription()
										.equalsIgnoreCase("")) {
							abiexception.setGuiDescription(result
									.getResultDescription());
						}
						throw abiexception;

					}
				}

			}
		} catch (AbiException e) {
			// Rethrows the exception built above unchanged, so that it keeps its description
			// instead of being rewrapped by the generic handler.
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
