/*
 * Returns the list that commonCodesReadDAO.getTKodList yields for the fixed key CKURUMTIPI, so
 * instances need no parameters.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class CkurumtipiCallback implements CacheRefreshCallback {

	public CkurumtipiCallback(CommonOperationsBean bean) {
		this.owner=bean;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getTKodList("CKURUMTIPI");
	}

}
