/*
 * Takes no parameters; each refresh returns the result of
 * commonCodesReadDAO.getPrepContourPacketList from the owning bean.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class CampDevRelationListCallback implements CacheRefreshCallback {

	public CampDevRelationListCallback(CommonOperationsBean bean) {
		this.owner=bean;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getPrepContourPacketList();
	}

}
