/*
 * Supplies a cache value by reading all reference type info for one label through the owning
 * bean's commonCodesReadDAO.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class AllReferenceTypeInfoCallback implements CacheRefreshCallback {

	/**
	 * Fixed at construction; every refresh queries the DAO with this same label.
	 */
	private final String referenceLabel;
	public AllReferenceTypeInfoCallback(CommonOperationsBean bean,String referenceLabel) {
		this.owner=bean;
		this.referenceLabel=referenceLabel;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getAllReferenceTypeInfo(referenceLabel);
	}

}
