package com.sysabex.abi.process.step.simCopy;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

/**
 * <p>Abi Projesi Step (Adım) Sınıfı.</p>
 */
public class SimCopyValidationStep extends AbstractStep {

	
	/**
	 * Default constructor.
	 */
	public SimCopyValidationStep() {
		super();
	}

	/**
	 * @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext)
	 */
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		// Performs no checks and only logs. A null getAddresses() is logged as a gsm count of 0.
		log.debug("\nRunnging SimCopyValidationStep.execute - "
				+ "\n\torder id   = " + ctx.getOrder().getId() 
				+ "\n\tproduct id = " + ctx.getProduct().getId() 
				+ "\n\tgsm count  = " + (ctx.getProduct().getAddresses() == null ? 0 : ctx.getProduct().getAddresses().length));
	}

}
