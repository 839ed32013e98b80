/*
 * Sets the ACR entity on the subscriber's HLR contract through a remote operations bean. Each
 * instance gets its action when it is built: forOn creates the entity and forOff updates it.
 * execute takes the user from the order and the number from the product, then makes one remote
 * call.
 */
package com.sysabex.abi.process.step.acr;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ContractHLROperations;

public class AnonymousCallerRejectionStep extends AbstractStep {

	public static final int ID_ON = 139;
	public static final int ID_OFF = 142;
	
	private String entityAction;
	
	private AnonymousCallerRejectionStep(String entityAction) {
		this.entityAction = entityAction;
	}
	
	public static AnonymousCallerRejectionStep forOn() {
		return new AnonymousCallerRejectionStep("CREATE");
	}
	
	public static AnonymousCallerRejectionStep forOff() {
		return new AnonymousCallerRejectionStep("UPDATE");
	}
	
	public void execute(ProcessContext ctx) throws AbiException {

		log.debug(ctx.getTrxId() + " starting.");
		
		Order order = ctx.getOrder();
		
		// Prefers the entry user and falls back to the modify user; the chosen user supplies the
		// dealer code, the username and the channel id, e.g. channel id 7 becomes "ABI-7".
		User user = order.getEntryUser();
		if (user == null) {
			user = order.getModifyUser();
		}

		log.debug(ctx.getTrxId() + " - " + toString(user));
		
		String msisdn = String.valueOf(ctx.getProduct().getGsmno());
		String agentCode = user.getChannel().getDealerCode();

		// Decimal millisecond count, passed as the remote call's transaction id.
		String txId = String.valueOf(System.currentTimeMillis());
		
		log.debug(ctx.getTrxId() + " - Transaction ID for Compass operation is " + txId);  
		
		com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();
		toskaUser.setBscsUid(user.getUsername());
		
		try {
			
			ContractHLROperations contractHLROperations = (ContractHLROperations) AbiConnectionHelper.getToskaEJB("ContractHLROperationsEJB");	
			
			// entity name is fixed to ACR; the action is CREATE for on, UPDATE for off
			contractHLROperations.setEntityValue(
					"ACR", 
					this.entityAction, 
					"", 
					"ABI-" + user.getChannel().getId(), 
					msisdn,
					"",
					toskaUser,
					agentCode,
					"ABI-ACR",
					txId);
			
		} catch (Exception e) {
			// Lookup failures and remote failures alike surface as AbiException.
			throw new AbiException(e);
		}
		
		log.debug(ctx.getTrxId() + " ended.");
	}
}
