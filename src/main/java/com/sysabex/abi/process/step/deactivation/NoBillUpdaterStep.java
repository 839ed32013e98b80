/*
 * Resets the no-bill setting of a postpaid customer through the deactivation DAO, keyed by the
 * product's BSCS customer id, with a fixed channel id and user name. Prepaid products do nothing
 * beyond the debug logs, and so do postpaid products that lack external details or a BSCS customer
 * id.
 */
package com.sysabex.abi.process.step.deactivation;

import com.sysabex.abi.dao.jdbc.common.JDBCDeactivationOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.util.tostring.ToStringFacade;

public class NoBillUpdaterStep extends AbstractStep{

	
	private JDBCDeactivationOperationsDAO deactivationDAO = new JDBCDeactivationOperationsDAO();
	
	

	/**
	 * Resets the no-bill flag of a postpaid customer.
	 * @throws AbiException 
	 */
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId+ "NoBillUpdaterStep  " + ToStringFacade.toString(ctx.getProduct()));
		Integer chID = new Integer(40);
		String userName= "ABI_REVERSAL";
		if(!(ctx.getProduct() instanceof PrePaidGsm)){
		    if(ctx.getProduct().getProductExternalDetails()!=null && ctx.getProduct().getProductExternalDetails().getBscsCustomerId()!=null){
				// resetNobill takes a Long, so the id is rebuilt from its long value.
				Long bscsCUSTOMERID= new Long(ctx.getProduct().getProductExternalDetails().getBscsCustomerId().longValue());		
				resetNobill(bscsCUSTOMERID, userName, chID);
		    }
		}
		log.debug(trxId+ "NoBillUpdaterStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis()-trxStime));
	}
	
	/**
	 * DAO exceptions propagate unchanged out of execute.
	 */
	private void resetNobill(Long bscsCUSTOMERID,String userName,Integer channelID) throws AbiException{
		deactivationDAO.resetNobill(bscsCUSTOMERID, userName, channelID);		
	}

	// Havuza gonderilecek mi?
	@Override
	public boolean needsQueue(ProcessContext ctx){
		// Returns the inherited NEEDS_QUEUE constant whatever the context holds.
		return NEEDS_QUEUE;	
	}
	

}
