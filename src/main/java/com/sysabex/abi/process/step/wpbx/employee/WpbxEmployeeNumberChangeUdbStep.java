/*
 * Saves an employee's new short number in the WPBX database. updateGsmSubscription receives the
 * line's MSISDN, the short code from the product preferences, and the channel and username of the
 * acting user. The resulting OperationResult is logged and handed to
 * WpbxServiceUtil.processOperationResult, which decides success or failure.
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

public class WpbxEmployeeNumberChangeUdbStep extends AbstractStep{
	
	public static final int ID = 230;

	/* dao */
	protected WpbxDAO wpbxDao = new JDBCWpbxDAO();
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId()+" starting.");
		
		User user = getUser(ctx);
		String msisdn = getMsisdn(ctx);
		String shortNumber = String.valueOf(ctx.getProduct().getProductPreferences().getShortCode());

		String channel = user.getChannel().getDescription();			
		String userName = user.getUsername();
		
		// The short number comes from String.valueOf of the preference value.
		OperationResult result = wpbxDao.updateGsmSubscription(msisdn, shortNumber, channel, userName);
		
		log.debug("msisdn="+msisdn+", shortNumber="+shortNumber+", channel="+channel+", userName="+userName+", result="+this.toString(result));
		WpbxServiceUtil.processOperationResult(result);
		
		log.debug(ctx.getTrxId()+" ended.");
	}
	/**
	 * The modifying user takes precedence; the entry user is used only when the order has no
	 * modifying user, and the channel is read from the user who is returned.
	 */
	private User getUser(ProcessContext ctx){
		User user = ctx.getOrder().getModifyUser();
		if(user==null)
			user = ctx.getOrder().getEntryUser();
		return user;
	}
}
