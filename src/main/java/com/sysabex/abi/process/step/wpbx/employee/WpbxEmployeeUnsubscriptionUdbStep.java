/*
 * Stops the employee's GSM subscription in the WPBX database. execute picks the order's modify
 * user, or its entry user when there is none, and calls WpbxDAO.stopGsmSubscription with the
 * msisdn and that user's channel description and username. The returned OperationResult is logged
 * and then passed to WpbxServiceUtil.processOperationResult.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.sysabex.abi.dao.jdbc.wpbx.JDBCWpbxDAO;
import com.sysabex.abi.dao.wpbx.WpbxDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.WpbxServiceUtil;
import com.sysabex.toska.model.util.OperationResult;

/**
 * 
 * WpbxEmployeeUnsubscriptionUdbStep 
 * Stops the employee's GSM subscription in the WPBX database.
 */
public class WpbxEmployeeUnsubscriptionUdbStep extends AbstractStep {

	/** This step's ID */
	public static final int ID = 222;	

	// <et_subscription>
	protected WpbxDAO wpbxDao = new JDBCWpbxDAO();
	// </et_subscription>
	
	public WpbxEmployeeUnsubscriptionUdbStep() {
		super();
	}

	/** @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext) */
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");
		
		User user = ctx.getOrder().getModifyUser();
		// Falls back to the entry user when the order has no modify user.
		if (user == null) user = ctx.getOrder().getEntryUser();

		// <et_subscription>
		String msisdn = this.getMsisdn(ctx);
		// The database call receives the channel's description, not its id as the UCCS step uses.
		String channel = user.getChannel().getDescription();
		String userName = user.getUsername();
		OperationResult result = 
			wpbxDao.stopGsmSubscription(msisdn, channel, userName);
		log.debug("msisdn=" + msisdn + ", channel=" + channel + ", userName=" + userName + 
			", result=" + toString(result));
		WpbxServiceUtil.processOperationResult(result);
		// </et_subscription>
		
		log.debug(ctx.getTrxId() + " ended.");
	}
	
	// <et_subscription>
	private Long getNcst(ProcessContext ctx) throws AbiException {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}
	// </et_subscription>

}
