/*
 * Each fetchObject call reads every product type info entry through the owning bean's
 * commonCodesReadDAO and returns the DAO result as the cache value.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class AllProductTypeInfoCallback implements CacheRefreshCallback {

	public AllProductTypeInfoCallback(CommonOperationsBean bean) {
		this.owner=bean;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getAllProductTypeInfo();
	}

}
