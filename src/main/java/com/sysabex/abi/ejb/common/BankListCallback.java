/*
 * Takes no parameters; each refresh returns the bank list read through the owning bean's
 * commonCodesReadDAO.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class BankListCallback implements CacheRefreshCallback {

	public BankListCallback(CommonOperationsBean bean) {
		this.owner=bean;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getBankList();
	}

}
