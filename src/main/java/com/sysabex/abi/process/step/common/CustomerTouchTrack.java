/*
 * Records a customer touch-track entry for the context's order and product through CttUtil, with
 * action status 1.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.ctt.CttUtil;

public class CustomerTouchTrack extends AbstractStep {

	public static final int ID = 517;

	/**
	 * This status is what separates this step from CustomerTouchTrackRequested, which makes the
	 * same call with 5.
	 */
	public static final int ACTION_STATUS = 1;

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();

		CttUtil.customerTouchTrack(order, product, ACTION_STATUS);
	}

}
