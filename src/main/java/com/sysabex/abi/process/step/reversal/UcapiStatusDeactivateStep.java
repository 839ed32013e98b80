/*
 * Sets the contract status to DEACT_STATUS with action MNP_ACTION_PORTOUT through the UCAPI
 * contract DAO for the context customer, product and order, logging the elapsed time.
 */
package com.sysabex.abi.process.step.reversal;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.util.tostring.ToStringFacade;

/**
 * Updates the contract status to deactive (d)
 * 
 */
public class UcapiStatusDeactivateStep extends AbstractStep
{
    /**
     * Obtained from DataAccessObjectFactory with key 4 for each step instance, as in the activate
     * step.
     */
    private UCAPIContractOperationsDAO provisionContractOperationsDAO =
    	(UCAPIContractOperationsDAO)DataAccessObjectFactory.getDAO(UCAPIContractOperationsDAO.class, 4);
    
 
    public static final String DEACT_STATUS = "d";
    /**
     * ACT_STATUS and MNP_ACTION_PORTIN hold the same values that UcapiStatusActivateStep passes as
     * literals.
     */
    public static final String ACT_STATUS = "a";
    public static final String MNP_ACTION_PORTIN = "PORT-IN";
    public static final String MNP_ACTION_PORTOUT = "PORT-OUT";

	/**
	 * {@inheritDoc}
	 */
	public void execute(ProcessContext ctx) throws AbiException
	{
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + "UcapiStatusDeactivateStep " + ToStringFacade.toString(ctx.getProduct()));
		try
		{
			provisionContractOperationsDAO.updateContractStatus(
					ctx.getCustomer(),
					ctx.getProduct(),
					ctx.getOrder(),
					DEACT_STATUS,
					MNP_ACTION_PORTOUT);
		}
		catch(AbiException ex){
			log.error(ex.getGuiDescription());
			throw ex;	
		}
		log.debug(trxId + "UcapiStatusDeactivateStep " + " HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}
	
	public boolean needsQueue(ProcessContext ctx)
	{
		return NEEDS_QUEUE;
	}

}
