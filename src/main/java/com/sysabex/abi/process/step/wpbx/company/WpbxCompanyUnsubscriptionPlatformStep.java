/*
 * Removes the company from the WPBX platform by passing the context's prime number to
 * WpbxPlatformClient.deleteCompany, with debug logs before and after.
 */
package com.sysabex.abi.process.step.wpbx.company;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.WpbxPlatformClient;

public class WpbxCompanyUnsubscriptionPlatformStep extends AbstractStep{
	public static final int ID = 251;
	

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId()+" starting.");
		
		String primeNumber = getMsisdn(ctx);
		
		// Any exception from the platform client is not caught here and goes straight to the
		// caller of execute.
		WpbxPlatformClient.deleteCompany(primeNumber);
		
		log.debug(ctx.getTrxId()+" ended.");
	}
	private Long getNcst(ProcessContext ctx) throws AbiException {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}
	

}
