/*
 * Takes no parameters; each refresh returns the sp board record list read through the owning
 * bean's commonCodesReadDAO.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class SpBoardRecordListCallback implements CacheRefreshCallback {

	public SpBoardRecordListCallback(CommonOperationsBean bean) {
		this.owner=bean;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getSpBoardRecordList();
	}

}
