/*
 * Reconnects a product's GSM number in the CRM database through a JDBC DAO. It uses the last user
 * who modified the order, passing that user's username and channel id. execute gathers the
 * customer, product and order from the context, builds a timestamp from the product entry date and
 * hands everything to udbReconnect. An AbiException from the DAO is logged and rethrown unchanged.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.sql.Timestamp;

public class ProductUDBReconnectStep extends AbstractStep
{
	private JDBCCrmOperationsDAO crmOperationsDAO;

	/**
	 * Each step instance owns its own DAO, created once here and reused across execute calls.
	 */
	public ProductUDBReconnectStep()
	{
		crmOperationsDAO = new JDBCCrmOperationsDAO();
	}
    public void execute(ProcessContext ctx) throws AbiException
    {
        final  Customer customer =ctx.getCustomer();
        final  Product product =ctx.getProduct();
        final  Order order =ctx.getOrder();
        String trxId=ctx.getTrxId();
		long trxStime= System.currentTimeMillis();
		log.debug(trxId+" process --> ProductUDBReconnectStep ");
        
        // Requires the product to have an entry date; this value is passed on but udbReconnect
        // does not read it.
        final Timestamp timeStampDate = new Timestamp(ctx.getProduct().getEntryDate().getTime());
        udbReconnect(customer , product, order , timeStampDate);
		log.debug(trxId+ "process --> ProductUDBReconnectStep HARCANAN SURE/MSEC: "+(System.currentTimeMillis()-trxStime));
    }

    public boolean needsQueue(ProcessContext ctx)
    {
        return NEEDS_QUEUE;
    }

    private void udbReconnect(Customer customer, Product product, Order order, Timestamp complitationDate) throws AbiException {

        try {
        	// The last modifier, not the entry user, supplies the username and channel for the
        	// reconnect.
        	final  User lastModified = order.findLastModifiedUser();
			crmOperationsDAO.reconnectProductWConn(product.getGsmno(),
					lastModified.getUsername(), 
					lastModified.getChannel().getId() );
        } catch (AbiException ex) {
            log.error("AbiException received @ ProductUDBReconnectStep ",ex);
            throw ex;

        }

    }


}
