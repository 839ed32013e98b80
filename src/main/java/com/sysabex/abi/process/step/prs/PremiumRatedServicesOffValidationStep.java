/*
 * Checks, before any switch-off, that PRS can be turned off for the product's line, throwing
 * AbiException with a specific error code when it cannot. execute first reads the current PRS
 * state through checkPrsOff and only then asks BlackBerryOperations CanDo through checkCando, so a
 * line that is already off or being turned off is rejected without the CanDo call. Unlike the
 * switch-off step, which skips those states silently, this step turns them into errors for the
 * user.
 */
package com.sysabex.abi.process.step.prs;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.BlackBerryOperations;
import com.sysabex.toska.ejb.core.PrsOperations;
import com.sysabex.toska.model.BBCometCanDo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PremiumRatedServicesOffValidationStep extends AbstractStep {

	/**
	 * These codes are passed straight to the AbiException constructor; 596 is also the code the
	 * switch-on validation step uses.
	 */
	private static final int ERROR_PRS_ALREADY_OFF = 595; //PRS kapali bir hattin kapatma bilgisi gonderilemez 
	private static final int ERROR_PRS_OFF_IN_PROGRESS = 596; //devam eden bir kapama islemi sirasinda tekrar kapama bilgisi gonderilemez 
	private static final int ERROR_PRS_BINDING_AGGREEMENT = 597; //PRS taahhutlu bir hatti kapatma bilgisi gonderilemez

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		String trx = ctx.getTrxId();

		checkPrsOff(product, trx);
		checkCando(product, trx);

	}

	/**
	 * Rejects the request when the CanDo query for service code 39 fails or
	 * reports a campaign subscription on the line.
	 */
	private void checkCando(Product product, String trx) throws AbiException {
		ArrayList result = null;
		String res = "";
		HashMap hmap = null;
		String msisdn = product.getGsmno().toString();

		try {
			BlackBerryOperations blackBerryOperations = (BlackBerryOperations) AbiConnectionHelper.getToskaEJB("BlackBerryOperationsEJB");
			// The empty second argument and service code "39" are the same fixed values for every
			// line.
			hmap = blackBerryOperations.canDo(msisdn, "", "39");

		} catch (Exception e) {
			log.error(trx + " Error while calling blackBerryOperations.canDo(...): " + e);
			throw new AbiException(e.toString());
		}

		String errorCode = (String) hmap.get("errorcode"); 
		// With the literal first, a null or missing "errorcode" is treated as an error instead of
		// throwing NullPointerException.
		if (!"e0000".equals(errorCode)) {
			String errorMsg = (String) hmap.get("errmsg");
			String msg = "ERROR in CanDo method: ErrorCode = " + errorCode
					+ " - ErrorMsg = " + errorMsg;
			AbiException ae = new AbiException(18);
			ae.setGuiDescription(msg);
			log.error(trx + msg);
			throw ae;
		}

		// A missing array means no row can block the request, so the check passes.
		if (hmap.get("Cando_Array") != null) {
			// status -1: query error, status 1: line has a campaign subscription
			result = (ArrayList) hmap.get("Cando_Array");
			for (Iterator canDoIter = result.iterator(); canDoIter.hasNext();) {
				BBCometCanDo row = ((BBCometCanDo) canDoIter.next());
				// Rows are checked in list order and the first row with status -1 or 1 ends the
				// loop with an exception; rows with any other status are ignored.
				if (row.getStatus() == -1) {
					res = "CanDo için sorgulamada hata. Status -1 geldi. Lütfen tekrar deneyiniz.";
					String message = trx
							+ " PremiumRatedServicesOffValidationStep: " + res;
					log.info(message);
					// This exception is built from the message rather than an error code and is
					// logged at info level, unlike the campaign case.
					AbiException ae = new AbiException(message);
					ae.setGuiDescription(res);
					throw ae;
				} else if (row.getStatus() == 1) {
					res = "Hattın " + row.getCampaigncode()
							+ " aboneligi vardir. Geçis yapamazsiniz.";
					log.debug(trx + " PremiumRatedServicesOffValidationStep: " + res);
					AbiException ae =  new AbiException(ERROR_PRS_BINDING_AGGREEMENT);
					ae.setGuiDescription(res);
					throw ae;
				}
			}
		}
	}

	private void checkPrsOff(Product product, String trx) throws AbiException {
		PrsOperations prsOp = null;
		String msisdn = product.getGsmno().toString();
		HashMap hMap = null;
		
		try {
			prsOp = (PrsOperations)AbiConnectionHelper.getToskaEJB("PrsOperationsEJB");
			hMap = prsOp.queryTsrvpermForMsisdn(msisdn, 7);
		}
		catch (Exception e) {
			log.error(trx + " Exception while calling PrsOperationsEJB.queryTsrvpermForMsisdn(...): " + e);
			throw new AbiException(e);
		}
		
		// As in the switch steps, the map must carry Integer "retval" and "coptout" or the
		// unboxing throws NullPointerException.
		int retval = ((Integer)hMap.get("retval")).intValue();
		
		if(retval == -1) {
			String errMsg = (String)hMap.get("errormsg");
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("PRS mevcut durumu sorgusunda hata: " + errMsg);
			// Unlike the switch steps, this error is thrown without being logged.
			throw ae;
		}
		
		int coptout = ((Integer)hMap.get("coptout")).intValue();
		
		// Any coptout other than 1 and 3, such as 0, lets the request continue to the CanDo check.
		if(coptout == 1) {
			throw new AbiException(ERROR_PRS_ALREADY_OFF);
		}
		
		if(coptout == 3) {
			throw new AbiException(ERROR_PRS_OFF_IN_PROGRESS);
		}
	}
}
