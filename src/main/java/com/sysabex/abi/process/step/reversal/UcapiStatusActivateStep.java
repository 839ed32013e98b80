/*
 * Sets the contract status to "a" with action "PORT-IN" through the UCAPI contract DAO for the
 * context customer, product and order, logging the time taken.
 */
package com.sysabex.abi.process.step.reversal;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.util.tostring.ToStringFacade;

/**
 * Updates the contract status to active (a) for port-in.
 * 
 */
public class UcapiStatusActivateStep extends AbstractStep {
	/**
	 * Fetched from DataAccessObjectFactory with key 4 when each step instance is created.
	 */
	private UCAPIContractOperationsDAO provisionContractOperationsDAO = 
		(UCAPIContractOperationsDAO)DataAccessObjectFactory.getDAO(UCAPIContractOperationsDAO.class, 4);

	/**
	 * {@inheritDoc}
	 */
	public void execute(ProcessContext ctx) throws AbiException
	{
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + "UcapiStatusActivateStep " + ToStringFacade.toString(ctx.getProduct()));
		try
		{
			provisionContractOperationsDAO.updateContractStatus(
					ctx.getCustomer(),
					ctx.getProduct(),
					ctx.getOrder(),"a","PORT-IN");
		}
		catch(AbiException ex){
			log.error(ex.getGuiDescription());
			throw ex;	
		}
		log.debug(trxId + "UcapiStatusActivateStep " + " HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}
	
	public boolean needsQueue(ProcessContext ctx)
	{
		return NEEDS_QUEUE;
	}
}
