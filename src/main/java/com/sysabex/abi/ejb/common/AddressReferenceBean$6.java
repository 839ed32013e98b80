/*
 * Cache refresh callback that fixes a quarter id and a road type when created and, on each
 * fetchObject call, reloads those roads through getRoadsOfQuarterFromDB.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;

final class AddressReferenceBean$6 implements com.sysabex.abi.utils.cache.CacheRefreshCallback {
	private final int quarterId;

	private final int roadType;

	final AddressReferenceBean bean;

	AddressReferenceBean$6(AddressReferenceBean bean, int param, int param2) {
		this.bean = bean;
		quarterId = param;
		roadType = param2;
	}

	public Object fetchObject() throws AbiException {
		return bean.getRoadsOfQuarterFromDB(quarterId, roadType);
	}
}
