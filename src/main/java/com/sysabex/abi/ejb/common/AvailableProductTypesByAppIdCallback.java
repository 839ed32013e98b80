/*
 * Fetches the available product types for a combination of order type, customer type, channel,
 * application id and payment type through commonCodesReadDAO.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class AvailableProductTypesByAppIdCallback implements CacheRefreshCallback {

	/**
	 * Boxed Integers, so any of them may be null; fetchObject passes them on unchecked in the
	 * order order type, customer type, channel, application, payment type.
	 */
	private final Integer orderTypeId;
	private final Integer customerTypeId;
	private final Integer channelId;
	private final Integer applicationId;
	private final Integer paymentType;

	public AvailableProductTypesByAppIdCallback(CommonOperationsBean bean,
			Integer orderTypeId,
			Integer customerTypeId,
			Integer channelId,
			Integer applicationId,
			Integer paymentType)
	{
		this.owner=bean;
		this.orderTypeId=orderTypeId;
		this.customerTypeId=customerTypeId;
		this.channelId=channelId;
		this.applicationId=applicationId;
		this.paymentType=paymentType;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getAvailableProductTypesByAppId(orderTypeId, customerTypeId, channelId, applicationId, paymentType);
	}

}
