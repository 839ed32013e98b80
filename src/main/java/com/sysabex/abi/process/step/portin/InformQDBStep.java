/*
 * Pushes the current order, product and customer to CrmOperationsDAO.updateQDBPortinStatus and
 * logs the elapsed time around the call. All of the work happens in the DAO, and any AbiException
 * it throws propagates out of execute.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.util.tostring.ToStringFacade;

/**
 * This step updates portin information at QDB. 
 * 
 */
public class InformQDBStep extends AbstractStep
{
	private CrmOperationsDAO crmOperationsDAO;
	
	
	public InformQDBStep()
	{
		super();
		
		// Each step instance creates its own JDBC implementation, held through the
		// CrmOperationsDAO interface.
		crmOperationsDAO = new JDBCCrmOperationsDAO();
	}
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException
	{
		final String trxId = ctx.getTrxId();
	    final long trxStime = System.currentTimeMillis();
	    log.debug(trxId + "InformQDBStep  " + ToStringFacade.toString(ctx.getProduct()));
		
	    updateQDB(ctx.getOrder(), ctx.getProduct(), ctx.getCustomer());

	    log.debug(trxId + "InformQDBStep  " + "HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	
	private void updateQDB(Order order, Product product, Customer customer) throws AbiException
	{
		crmOperationsDAO.updateQDBPortinStatus(order, product, customer);		
	}

	
	@Override
	public boolean needsQueue(ProcessContext ctx)
	{
		// The queue decision is the inherited constant and does not depend on the context.
		return NEEDS_QUEUE;
	}
	
}
