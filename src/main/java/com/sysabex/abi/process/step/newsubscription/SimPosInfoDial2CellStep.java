/*
 * For GSM POS products only, tells the remote SimPosOperations EJB to update the SIM POS info of
 * the product's gsm number with the value 1. Other product types pass through untouched. execute
 * wraps the call with timing that goes to the debug log.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.comet.SimPosOperations;
import com.sysabex.toska.ejb.comet.SimPosOperationsHome;

public class SimPosInfoDial2CellStep extends AbstractStep  {

	public SimPosInfoDial2CellStep() {
		
	}

	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id 11 --> Unified Product execUpdateSimPosInfoforDialToCell " );
		this.process11(ctx.getProduct());
		
		log.debug(trxId + "process id 11 HARCANAN SURE/MSEC: " + (System.currentTimeMillis()- trxStime));
	}

	/**
	 * Returns the inherited NEEDS_QUEUE constant regardless of context.
	 */
	public boolean needsQueue(ProcessContext context) {
		return NEEDS_QUEUE;
	}
	
	private void process11(Product product) throws AbiException {
		this.execUpdateSimPosInfoforDialToCell(product);
	}
	
	private void execUpdateSimPosInfoforDialToCell(Product product) throws AbiException
	{
		// A null product also fails instanceof, so it is a silent no-op rather than an error.
		if (product instanceof GsmPos){
		    try {
		        
		        // The EJB is looked up on each call through its home and remote interfaces at the
		        // TOSKA provider URL.
		        SimPosOperations simPosOperations = (SimPosOperations) AbiConnectionHelper.getEJB("SimPosOperationsEJB", SimPosOperationsHome.class,
		                SimPosOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
		        // Concatenating with "" turns the gsm number into the String the remote method
		        // takes.
		        simPosOperations.updateSimPosInfo(product.getGsmno()+"",1);
		    } catch (Exception e) {
		        // The exception is logged in full, but the rethrown AbiException carries only its
		        // message.
		        this.logException(e);
		        log.error("updateSimPosInfo da hata ald?. msisdn = " + product.getGsmno() + e);
		        throw new AbiException("ERROR:execUpdateSimPosInfoforDialToCell message: "+e.getMessage());
		    }		
		}
	}
	
}
