/*
 * Updates an employee line on the WPBX platform after a short number change. It finds the
 * company's subscription by NCST, reads the prime number from it, and sends that prime number, the
 * line's GSM number and its new short code to WpbxPlatformClient.updateEmployee.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.sysabex.abi.dao.jdbc.subscription.JDBCSubscriptionDAO;
import com.sysabex.abi.dao.subscription.SubscriptionDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.WpbxPlatformClient;
import com.sysabex.abi.process.step.wpbx.util.WpbxServiceUtil;
import com.sysabex.toska.model.SubscriptionProduct;

public class WpbxEmployeeNumberChangePlatformStep extends AbstractStep{
	public static final int ID = 229;
	
	/* dao */
	protected SubscriptionDAO subscriptionDao = new JDBCSubscriptionDAO();
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId()+" starting.");
		// The Long NCST is unboxed into a long here, so the product's external details must carry
		// a non-null NCST.
		long ncst = getNcst(ctx);
		SubscriptionProduct subsProduct = 
			subscriptionDao.findCustomerSubscription(ncst,27);
		// The prime number comes from the stored subscription, not from the context MSISDN, which
		// is the employee's own line.
		String primeNumber = WpbxServiceUtil.readPrimeNumber(subsProduct);
		
		String msisdn = String.valueOf(ctx.getProduct().getGsmno());
		String shortCode = String.valueOf(ctx.getProduct().getProductPreferences().getShortCode());
		log.debug(ctx.getTrxId()+" primeNumber="+primeNumber+", msisdn="+msisdn+", shortCode="+shortCode);
		
		// The same MSISDN string is passed as both the second and the third argument.
		WpbxPlatformClient.updateEmployee(primeNumber,msisdn,msisdn,shortCode);
		
		log.debug(ctx.getTrxId()+" ended.");
	}
	private Long getNcst(ProcessContext ctx) throws AbiException {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}

}
