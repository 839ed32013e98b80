/*
 * Returns the list that commonCodesReadDAO.getTKodList yields for the fixed key CTOTEMPCNT, so
 * instances need no parameters.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class CtotempcntCallback implements CacheRefreshCallback {

	public CtotempcntCallback(CommonOperationsBean bean) {
		this.owner=bean;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getTKodList("CTOTEMPCNT");
	}

}
