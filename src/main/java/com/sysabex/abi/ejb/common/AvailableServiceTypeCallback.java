/*
 * Fetches the available service types for one order type, customer type, payment type and channel
 * through the owning bean's commonCodesReadDAO.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class AvailableServiceTypeCallback implements CacheRefreshCallback {

	/**
	 * The four keys are fixed at construction and reach the DAO in declaration order: order type,
	 * customer type, payment type, channel.
	 */
	private final int orderTypeId;
	private final int customerType;
	private final int paymentType;
	private final int channel;
	
	public AvailableServiceTypeCallback(CommonOperationsBean bean,int orderTypeId,int customerType,int paymentType,int channel) {
		this.owner=bean;
		this.orderTypeId=orderTypeId;
		this.customerType=customerType;
		this.paymentType=paymentType;
		this.channel=channel;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getAvailableServiceType(orderTypeId,customerType,paymentType,channel);
	}

}
