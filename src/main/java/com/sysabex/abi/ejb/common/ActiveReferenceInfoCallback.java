/*
 * Supplies a cache value by asking the owning bean's commonCodesReadDAO for the active reference
 * info of one label.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class ActiveReferenceInfoCallback implements CacheRefreshCallback {

	/**
	 * Captured once at construction, so each instance always fetches the same label.
	 */
	private final String referenceLabel;
	public ActiveReferenceInfoCallback(CommonOperationsBean bean,String referenceLabel) {
		this.owner=bean;
		this.referenceLabel=referenceLabel;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getActiveReferenceInfo(referenceLabel);
	}

}
