/*
 * Removes an employee's number from the WPBX platform. execute takes the ncst from the product's
 * external details and looks up that customer's subscription with the fixed argument 27. It reads
 * the prime number from that subscription through WpbxServiceUtil. It then asks WpbxPlatformClient
 * to delete the pairing of that prime number and the product's GSM number. Apart from its DAO, the
 * step keeps no state between calls.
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

/**
 * 
 * WpbxEmployeeUnsubscriptionPlatformStep 
 * Deletes the employee's GSM number from the WPBX platform.
 */
public class WpbxEmployeeUnsubscriptionPlatformStep extends AbstractStep {

	/** This step's ID */
	public static final int ID = 221;	
	
	// <et_subscription>
	protected SubscriptionDAO subscriptionDao = new JDBCSubscriptionDAO();
	// </et_subscription>
	
	public WpbxEmployeeUnsubscriptionPlatformStep() {
		super();
	}

	/** @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext) */
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");
		
		// <et_subscription>
		Long ncst = this.getNcst(ctx);
		// The subscription is read only so that its prime number can be passed to the platform
		// call below.
		SubscriptionProduct subsProduct = 
			this.subscriptionDao.findCustomerSubscription(
				ncst, 27);
		// </et_subscription>
		String primeNumber = WpbxServiceUtil.readPrimeNumber(subsProduct);
		String msisdn = String.valueOf(ctx.getProduct().getGsmno());
		log.debug(ctx.getTrxId() + 
			" primeNumber=" + primeNumber + ", msisdn=" + msisdn);
		
		WpbxPlatformClient.deleteEmployee(primeNumber, msisdn);
		log.debug(ctx.getTrxId() + " ended.");
	}
	
	// <et_subscription>
	private Long getNcst(ProcessContext ctx) throws AbiException {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}
	// </et_subscription>
	
}
