/*
 * Takes no parameters; each refresh returns the prep SIM reasons list read through the owning
 * bean's commonCodesReadDAO.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class PrepSimReasonsListCallback implements CacheRefreshCallback {

	public PrepSimReasonsListCallback(CommonOperationsBean bean) {
		this.owner=bean;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getPrepSimReasonsList();
	}

}
