/*
 * Turns PRS off for the product's line through the remote PrsOperations service, first reading the
 * current state and skipping quietly when PRS is already off or being turned off. execute queries
 * the status, picks a channel and prefix from the entry user's application, builds the SDP
 * transaction id with makeSdpaTrxID and then requests deactivation. Each remote failure, an error
 * return from the query and any nonzero result code is raised as AbiException, so the step
 * completes normally only after a successful switch or a skip.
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

public class PremiumRatedServicesOffStep extends AbstractStep {

	/**
	 * Turns PRS off with service deactivation unless PRS is already off (coptout 1)
	 * or a PRS off is in progress (coptout 3).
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
			// The returned map must hold Integer entries "retval" and "coptout"; a missing entry
			// makes the unboxing below throw NullPointerException instead of AbiException.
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
		
		// Any other coptout value, including 0, falls through to the deactivation call.
		if(coptout == 1 || coptout == 3) {
			if(log.isInfoEnabled())
				log.info(trx + "Prs is already off while executing prs off. No need to change status.");
			return;
		}
		

		// channel and transaction prefix by entry application
		String userId = order.getEntryUser().getUsername();
		String channel = "TEA";
		String prefix = "000";
		int orderApp = order.getEntryUser().getApplication().getId();
		
		// Applications other than 1, 2 and 14 keep channel "TEA" with prefix "000", so application
		// 2 and unknown applications share a channel and differ only in prefix.
		switch ( orderApp ) {
			case 1:    channel = "SP4";
			   		   prefix = "930";
		   break;
			case 2:    channel = "TEA";
			    	   prefix = "932";
		   break;
			case 14:   channel = "CCSI"; 
					   prefix = "931";
		   break;	
		   default:   break;
		}
			
		// generate 16 digit key for sdp transaction
		String sdpaTrxID = makeSdpaTrxID(prefix, ctx);
		
		if(log.isDebugEnabled())
			log.debug(trx + " sdpa transaction id: " + sdpaTrxID);	

		try {
			// The EJB is looked up again here rather than reusing the proxy from the status query.
			prsOp = (PrsOperations)AbiConnectionHelper.getToskaEJB("PrsOperationsEJB");
			opRes = prsOp.setPrsOffWithServiceDeactivation("PRS",
					msisdn, 
					"D",
					sdpaTrxID,
					channel,
					userId);
		}
		catch (Exception e) {
			log.error(trx + " Exception while calling prsOperations.setPrsOffWithServiceDeactivation(...)");
			throw new AbiException(e);
		}
		
		// Only result code 0 counts as success here, while the switch-on step also accepts 1.
		if(opRes.getResultCode() != 0) {
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("PRS kapama işleminde (PRSOperations.setPrsOffWithServiceDeactivation(...)) hata: " + opRes.getResultDescription());
			log.error(trx + " PrsOff Exception (PRSOperations.setPrsOffWithServiceDeactivation(...)): " + opRes.getResultDescription());
			throw ae;
		}
	}
		
	/**
	 * Concatenates the order id and product id as decimal text, left-pads with zeros or keeps the
	 * rightmost 16 characters to get exactly 16, then prepends the prefix. Example: order 12345
	 * and product 678 give "12345678", padded to "0000000012345678" and returned as
	 * "9300000000012345678" for prefix "930", 19 characters in all.
	 */
	private String makeSdpaTrxID(String prefix, ProcessContext ctx) {
		
		String tmp = "" + ctx.getOrder().getId() + ctx.getProduct().getId();
		
		if(tmp.length() == 16)
			return prefix + tmp;

		else if(tmp.length() > 16) {
			// A 20-character concatenation keeps its last 16, dropping the first four characters,
			// which come from the order id.
			return prefix + tmp.substring(tmp.length()-16, tmp.length());
		}
		else {
			while(tmp.length() != 16)
				tmp = "0" + tmp;
			return prefix + tmp;
		}
	}
}
