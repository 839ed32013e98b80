/*
 * Cache refresh callback that fixes a village id and a road type when created and, on each
 * fetchObject call, reloads those roads through getRoadsOfVillageFromDB.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;

final class AddressReferenceBean$7 implements com.sysabex.abi.utils.cache.CacheRefreshCallback {
	private final int villageId;

	private final int roadType;

	final AddressReferenceBean bean;

	AddressReferenceBean$7(AddressReferenceBean bean, int param, int param3) {
		this.bean = bean;
		villageId = param;
		roadType = param3;
	}

	public Object fetchObject() throws AbiException {
		return bean.getRoadsOfVillageFromDB(villageId, roadType);
	}
}
