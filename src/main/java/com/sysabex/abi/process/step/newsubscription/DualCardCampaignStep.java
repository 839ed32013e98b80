/*
 * Checks that, for a company customer whose SIM number has "2" as its 13th character, a matching
 * SIM with "1" in that position has a GSM number on record. execute delegates to process12, which
 * calls doDualCardCampaign and turns a false result into an AbiException carrying the error code
 * from the product's flow status. Any other customer type or character passes.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class DualCardCampaignStep extends AbstractStep {

    protected ProductOperationsDAO productOperationsDAO;
    
	public DualCardCampaignStep() {
	    productOperationsDAO = new JDBCProductOperationsDAO();
	}
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		process12(ctx.getCustomer(), ctx.getProduct(), ctx.getTrxId());
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) { return NEEDS_QUEUE; }

	private void process12(Customer customer, Product product, String trxId) throws AbiException {
        long trxStime = System.currentTimeMillis();

		log.debug(trxId + " process id 12 --> doDualCardCampaign");
		
		boolean result = doDualCardCampaign(customer, product);
		
		log.debug(trxId + " process id 12 --> doDualCardCampaign end. result is " + result);
		
		if(!result){
			AbiException abiException = new AbiException("doDualCardCampaign(customer, product) returns false !");
			abiException.setErrorCode(product.getFlowStatus().getErrorCode());
			throw abiException;
		}
		
		log.debug(trxId + "process id 12 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	private boolean doDualCardCampaign(Customer customer, Product product) {
	
		boolean result = true;
		String sSimDualNo = "";
		String sOtherDualGsmNo = "";

		try {
			// result becomes false only inside this branch and turns true again only when the
			// partner lookup returns a non-empty GSM number.
			if ((product.getSimCard().getSimNo().substring(12, 13)).equalsIgnoreCase("2") && (customer instanceof CompanyCustomer)) 	{
				
				result= false;
	
				// substring is 0-based, so index 12 is the 13th character. For
				// "AAAAAAAAAAAA2BBBBB" the lookup key is "AAAAAAAAAAAA1BBBBB"; characters after
				// position 18 are dropped.
				sSimDualNo = product.getSimCard().getSimNo().substring(0, 12) + "1" + product.getSimCard().getSimNo().substring(13, 18);
	
				sOtherDualGsmNo = productOperationsDAO.getOtherDualGsmNo(sSimDualNo);
	 			
				if(sOtherDualGsmNo != null && !sOtherDualGsmNo.equalsIgnoreCase("")) {
					result= true;
				}
							
			}
				
		} catch (Exception e) {
			// Exceptions are swallowed and result keeps its last value. A SIM number shorter than
			// 18 characters that has "2" at index 12 fails after result was set to false, so the
			// step then throws.
			if(e.getMessage() != null)
				log.debug(e.getMessage());
		}
		
		log.debug("returning doDualCardCampaign result" + result);
		return result;
	}

}
