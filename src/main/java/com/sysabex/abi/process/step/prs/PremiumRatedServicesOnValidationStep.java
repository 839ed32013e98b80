/*
 * Rejects a PRS switch-on request before it runs by querying the line's current PRS state through
 * PrsOperations and throwing AbiException with code 594 when PRS is already on or 596 when a
 * switch-off is in progress.
 */
package com.sysabex.abi.process.step.prs;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.core.PrsOperations;

import java.util.HashMap;

public class PremiumRatedServicesOnValidationStep extends AbstractStep {
	
	private static final int ERROR_PRS_ALREADY_ON = 594; //PRS acik bir hatta acma bilgisi gonderilemez
	private static final int ERROR_PRS_OFF_IN_PROGRESS = 596; //devam eden bir kapama islemi sirasinda tekrar acma bilgisi gonderilemez
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		
		Product product = ctx.getProduct();
		String trx = ctx.getTrxId();
		
		checkPrsAlreadyOn(product, trx);
	}
	
	private void checkPrsAlreadyOn(Product product, String trx) throws AbiException {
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
		
		// The map must carry Integer "retval" and "coptout"; a missing entry ends in
		// NullPointerException.
		int retval = ((Integer)hMap.get("retval")).intValue();
		
		if(retval == -1) {
			String errMsg = (String)hMap.get("errormsg");
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("PRS mevcut durumu sorgusunda hata: " + errMsg);
			throw ae;
		}
		
		int coptout = ((Integer)hMap.get("coptout")).intValue();
		
		// Any coptout other than 0 and 3, such as 1, passes this check.
		if(coptout == 0) {
			throw new AbiException(ERROR_PRS_ALREADY_ON);
		}
		
		if(coptout == 3) {
			throw new AbiException(ERROR_PRS_OFF_IN_PROGRESS);
		}
	}
}
