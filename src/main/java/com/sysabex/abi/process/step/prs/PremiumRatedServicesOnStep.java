/*
 * Turns PRS on for the product's line through PrsOperations after reading the current state from
 * the same service. execute skips when PRS is already on, sets the exception base flow and returns
 * when a switch-off is in progress, and otherwise maps the entry user's application to a numeric
 * channel and prefix, builds the transaction id with makeSdpaTrxID and calls setPrsOn. Remote
 * failures, an error return from the query and result codes other than 0 and 1 become
 * AbiException.
 */
package com.sysabex.abi.process.step.prs;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.core.PrsOperations;
import com.sysabex.toska.model.util.OperationResult;

import java.util.HashMap;

public class PremiumRatedServicesOnStep extends AbstractStep {
	/**
	 * Turns PRS on unless it is already on (coptout 0). When a PRS off is in
	 * progress (coptout 3) the exception base flow is set instead.
	 * 
	 * @param ctx
	 * @throws AbiException
	 */
	@Override
	public void execute(ProcessContext ctx) throws AbiException {

		Product product = ctx.getProduct();
		Order order = ctx.getOrder();
		
		String msisdn = product.getGsmno().toString();
		HashMap hMap = null;
		OperationResult opRes = null;
		PrsOperations prsOp = null;
		String trx = ctx.getTrxId();
		
		try {
			prsOp = (PrsOperations)AbiConnectionHelper.getToskaEJB("PrsOperationsEJB");
			hMap = prsOp.queryTsrvpermForMsisdn(msisdn, 7);
		}
		catch (Exception e) {
			log.error(trx + " Exception while calling PrsOperationsEJB: " + e);
			throw new AbiException(e);
		}
		
		int retval = ((Integer)hMap.get("retval")).intValue();
		
		if(retval == -1) {
			String errMsg = (String)hMap.get("errormsg");
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("PRS mevcut durumu sorgusunda hata: " + errMsg);
			log.error(trx + " Exceeption in prs status query: " + errMsg);
			throw ae;
		}
		
		int coptout = ((Integer)hMap.get("coptout")).intValue();
		
		// coptout 1 and any value other than 0 and 3 go on to the switch-on call.
		if(coptout == 0) {
			if(log.isInfoEnabled())
				log.info(trx + "Prs is already on while executing prs on. No need to change status.");
			return;
		}
		else if(coptout == 3) {
			// The rejection is signalled only through this inherited flag, not an exception, so
			// the step returns normally.
			setExceptionBaseFlow(true);
			if(log.isInfoEnabled())
				log.info(trx + "There is prs off in progress while executing prs on. Prs on is rejected.");
			return;
		}
		
		// channel and transaction prefix by entry application
		String userId = order.getEntryUser().getUsername();
		int channelId = 0;
		String prefix = "000";
		int orderApp = order.getEntryUser().getApplication().getId();
		
		// Unknown applications keep channel id 0 and prefix "000".
		switch ( orderApp ) {
			case 1:    channelId = 1;
			 		   prefix	 = "930";
		   break;
			case 2:    channelId = 40;
			    	   prefix	 = "932";
		   break;
			case 14:   channelId = 100; 
					   prefix	 = "931";
		   break;	
		   default:    break;
		}
		
		// generate 16 digit key for sdp transaction
		String sdpaTrxID = makeSdpaTrxID(prefix, ctx);
		
		if(log.isDebugEnabled())
			log.debug(trx + " sdpa transaction id: " + sdpaTrxID);	
		
		try {
			// Reuses the proxy obtained for the status query; the first argument is always -1.
			opRes = prsOp.setPrsOn(-1,
					msisdn, 
					channelId,
					sdpaTrxID,
					userId);
		}
		catch (Exception e) {
			// Unlike the status query failure, this one is not logged before being wrapped.
			throw new AbiException(e);
		}
		
		// Result code 1 is accepted alongside 0 as success.
		if(opRes.getResultCode() != 0 && opRes.getResultCode() != 1) {
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("PRS açma işleminde (PRSOperations.setPrsOn(...)) hata: " + opRes.getResultDescription());
			log.error(trx + " PrsOn Exception (PRSOperations.setPrsOn(...)): " + opRes.getResultDescription());
			throw ae;
		}
	}
	
	/**
	 * Same derivation as in the switch-off step: order id then product id, zero-padded on the left
	 * or cut to the last 16 characters, behind the prefix. Example: order 1234567890123 and
	 * product 45678 give the 18 characters "123456789012345678", cut to "3456789012345678" and
	 * returned as "9313456789012345678" for prefix "931".
	 */
	private String makeSdpaTrxID(String prefix, ProcessContext ctx) {
		
		String tmp = "" + ctx.getOrder().getId() + ctx.getProduct().getId();
		
		if(tmp.length() == 16)
			return prefix + tmp;

		else if(tmp.length() > 16) {
			return prefix + tmp.substring(tmp.length()-16, tmp.length());
		}
		else {
			while(tmp.length() != 16)
				tmp = "0" + tmp;
			return prefix + tmp;
		}
	}
}
