/*
 * Starts the employee's GSM subscription in the WPBX database through
 * WpbxDAO.startGsmSubscription. It passes the msisdn, the short code as text, and the channel
 * description and username of the order's user. The returned OperationResult goes to
 * WpbxServiceUtil.processOperationResult before being logged.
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

public class WpbxEmployeeSubscriptionUdbStep extends AbstractStep {

	public static final int ID = 207;
	
	protected WpbxDAO wpbxDao = new JDBCWpbxDAO();

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");

		String msisdn = getMsisdn(ctx);
		String shortNum = String.valueOf(ctx.getProduct().getProductPreferences().getShortCode());
		User user = ctx.getOrder().getModifyUser();
		// The order's modify user takes precedence, and the entry user is used only when no modify
		// user is set.
		if (user == null) {
			user = ctx.getOrder().getEntryUser();
		}
		String channel = user.getChannel().getDescription();
		String userName = user.getUsername();
		log.debug(ctx.getTrxId() + " msisdn=" + msisdn + ", shortNum=" + shortNum + ", channel=" + channel + ", userName=" + userName);
		
		OperationResult operationResult = wpbxDao.startGsmSubscription(msisdn, shortNum, channel, userName);
		WpbxServiceUtil.processOperationResult(operationResult);

		log.debug(ctx.getTrxId() + " " + toString(operationResult));
		log.debug(ctx.getTrxId() + " ended.");
	}
	

}
