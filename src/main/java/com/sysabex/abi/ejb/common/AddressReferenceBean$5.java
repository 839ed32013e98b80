/*
 * Cache refresh callback that fixes a district id and a road type when created and, on each
 * fetchObject call, reloads those roads through getRoadsOfDistrictFromDB.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;

final class AddressReferenceBean$5 implements com.sysabex.abi.utils.cache.CacheRefreshCallback {
	private final int districtId, roadType;

	final AddressReferenceBean bean;

	AddressReferenceBean$5(AddressReferenceBean bean, int param, int param2) {
		this.bean = bean;
		districtId = param;
		this.roadType = param2;
	}

	public Object fetchObject() throws AbiException {
		return bean.getRoadsOfDistrictFromDB(districtId, roadType);
	}
}
