/*
 * Sends a company-type value to a remote rate-plan service for the product being processed.
 * execute times the work and delegates through process18 to setCompanyType. setCompanyType reads
 * the value from param1 of the product's rate plan with origin type 1, gets the product and
 * customer ids from inherited helpers, and calls setKurumTipi on the RatePlanOperationsEJB looked
 * up through AbiConnectionHelper. A lookup or call exception, or a non-zero return code, fails the
 * step with an AbiException.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.totem.RatePlanOperations;
import com.sysabex.toska.model.Channel;
import com.sysabex.toska.model.User;

public class CompanyTypeStep extends AbstractStep {

	@Override 
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + " process id 18 --> setCompanyType");
		process18(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder());

		log.debug(trxId + "process id 18 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) { return NEEDS_QUEUE; }
	
	private void process18(Customer customer, Product product, Order order) throws AbiException {
			setCompanyType(customer, product, order);
	}
	
	private void setCompanyType(Customer customer, Product product, Order order) throws AbiException  {
		RatePlan newRatePlan = product.getRatePlanByOriginType(1);
		// When there is no origin-type-1 rate plan, or its param1 is null or empty, the step
		// returns without calling the service.
		if (newRatePlan == null || newRatePlan.getParam1() == null || newRatePlan.getParam1().equalsIgnoreCase("")) return;
		
		int iNPrd = findUdbProductId(product);
		long iNcst = findUdbCustomerId(product);
		
		// param1 must hold a decimal integer; a value like "abc" makes this constructor throw
		// NumberFormatException, which is outside the try block and so escapes as it is.
		Integer kurumTipi = new Integer(newRatePlan.getParam1());
		
		int retVal = 0;
		try{
			RatePlanOperations rpo = (com.sysabex.toska.ejb.totem.RatePlanOperations) AbiConnectionHelper.getToskaEJB("RatePlanOperationsEJB");
			User user = new User();
			user.setBscsUid(order.getEntryUser().getUsername());
			// The entry user's channel id fills both the User's channel and the code of the
			// separate Channel object passed to the service.
			user.setChannel(order.getEntryUser().getChannel().getId());
			Channel tchannel = new Channel();
			tchannel.setChannelCode(order.getEntryUser().getChannel().getId());
			
			retVal = rpo.setKurumTipi(new Long(iNcst), kurumTipi, null, null, null, new Long(iNPrd), user, tchannel);
		} catch (Exception e) {
			logException(e);
			throw new AbiException("ERROR setCompanyType e:" + e.getMessage());
		}
		// Zero from setKurumTipi means success; any other code becomes an AbiException.
		if (retVal!=0)
			throw new AbiException("UDB ye at\u0131lamad\u0131.. EJB methodundan  hata geldi..");
	}
}
