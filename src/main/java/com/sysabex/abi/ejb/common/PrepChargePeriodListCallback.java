/*
 * Takes no parameters; each refresh returns the prep charge period list read through the owning
 * bean's commonCodesReadDAO.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class PrepChargePeriodListCallback implements CacheRefreshCallback {

	public PrepChargePeriodListCallback(CommonOperationsBean bean) {
		this.owner=bean;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getPrepChargePeriodList();
	}

}
