/*
 * Fetches the available payment types for one order type, customer type and channel through the
 * owning bean's commonCodesReadDAO.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class AvailablePaymentTypeCallback implements CacheRefreshCallback {

	/**
	 * The three keys are fixed at construction and are passed to the DAO in the order order type,
	 * customer type, channel.
	 */
	private final int orderTypeId;
	private final int customerType;
	private final int channel;
	
	public AvailablePaymentTypeCallback(CommonOperationsBean bean,int orderTypeId,int customerType,int channel) {
		this.owner=bean;
		this.orderTypeId=orderTypeId;
		this.customerType=customerType;
		this.channel=channel;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getAvailablePaymentType(orderTypeId, customerType, channel);
	}

}
