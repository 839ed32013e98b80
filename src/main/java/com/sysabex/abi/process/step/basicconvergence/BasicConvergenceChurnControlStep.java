/*
 * Checks the product's activation type and, only when it equals 2, calls
 * setExceptionBaseFlow(true) so the process leaves its base flow. A null or any other activation
 * type changes nothing.
 */
package com.sysabex.abi.process.step.basicconvergence;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.util.tostring.ToStringFacade;

public class BasicConvergenceChurnControlStep extends AbstractStep {

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();

		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + "BasicConvergenceChurnControlStep  " + ToStringFacade.toString(ctx.getProduct()));

		// The null check keeps intValue from unboxing null; getProductProperty itself is assumed
		// non-null.
		if (product.getProductProperty().getActivationTypeRef() != null) {
			if (product.getProductProperty().getActivationTypeRef().intValue() == 2) {
				// Aktivasyon tipi 2 ise base flow'dan cikilir
				setExceptionBaseFlow(true);
			}
		}

		log.debug(trxId + "BasicConvergenceChurnControlStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

}
