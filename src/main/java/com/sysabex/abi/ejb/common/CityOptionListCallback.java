/*
 * Takes no parameters; each refresh returns the city option list read through the owning bean's
 * commonCodesReadDAO.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class CityOptionListCallback implements CacheRefreshCallback {

	public CityOptionListCallback(CommonOperationsBean bean) {
		this.owner=bean;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getCityOptionList();
	}

}
