/*
 * Sends a welcome SMS for the order's product, but only when OrderUtil.isReactivation reports a
 * reactivation for that order and product. The send is delegated to
 * CommonOperationsDAO.sendWelcomeSms with the context's customer, product and order. A result id
 * of -999999 is turned into an AbiException with error code TD0001. Non-reactivation orders pass
 * through with no call at all.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.OrderUtil;
import com.sysabex.toska.util.tostring.ToStringFacade;

public class WelcomeSmsStep extends AbstractStep{
	
	
	private CommonOperationsDAO commonOperationsDAO = new JDBCCommonOperationsDAO();
	
	public void execute(ProcessContext ctx) throws AbiException {
		
		String trxId = ctx.getTrxId();
		
		long trxStime = System.currentTimeMillis();
			
		boolean isReactivation=OrderUtil.isReactivation(ctx.getOrder(), ctx.getProduct());
		log.debug("order.id="+ctx.getOrder().getId()+", product.id="+ctx.getProduct().getId()+", isReactivation="+isReactivation);
		
		if ( isReactivation ) {
			
			log.debug(trxId+"WelcomeSmsStep  "+ToStringFacade.toString(ctx.getProduct()));				
			
			this.sendWelcomeSms(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder());		
			
			log.debug(trxId+"WelcomeSmsStep  HARCANAN SURE/MSEC: "+(System.currentTimeMillis()-trxStime));
			
		}
		
	}
	
	private void sendWelcomeSms(Customer customer, Product product, Order order) throws AbiException {
		
		Option optionObj = commonOperationsDAO.sendWelcomeSms(product, order, customer);
		// Only this exact id counts as failure; any other id, negative or not, is taken as
		// success.
		if (optionObj.getId().intValue() == -999999) {
			AbiException abiException = new AbiException();
			abiException.setErrorCode("TD0001");
			
			// The DAO's description is only logged and is not copied into the thrown exception.
			log.debug(order.getId()+": WelcomeSmsStep  INSERT_HOSGELDIN_SMS_TBL errorDesc:"+optionObj.getDescription());
			
			throw abiException; 
		}	
		
	}	
	
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
}
