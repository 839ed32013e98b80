/*
 * Records a customer touch-track entry for the context's order and product through CttUtil, with
 * action status 5.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.ctt.CttUtil;

public class CustomerTouchTrackRequested extends AbstractStep {

	public static final int ID = 528;

	/**
	 * This status is what separates this step from CustomerTouchTrack, which makes the same call
	 * with 1.
	 */
	public static final int ACTION_STATUS = 5;

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();

		CttUtil.customerTouchTrack(order, product, ACTION_STATUS);
	}

}
