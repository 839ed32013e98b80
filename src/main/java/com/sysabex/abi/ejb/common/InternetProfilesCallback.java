/*
 * Unlike most callbacks here, it reads through the owning bean's commonOperationsDAO, returning
 * the internet profiles on each refresh.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class InternetProfilesCallback implements CacheRefreshCallback {

	public InternetProfilesCallback(CommonOperationsBean bean) {
		this.owner=bean;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonOperationsDAO.getInternetProfiles();
	}

}
