/*
 * Cache refresh callback that fixes one district id when created and, on each fetchObject call,
 * reloads that district's quarters through getQuartersOfDistrictFromDB.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;

final class AddressReferenceBean$4 implements com.sysabex.abi.utils.cache.CacheRefreshCallback {
	private final int districtId;

	final AddressReferenceBean bean;

	AddressReferenceBean$4(AddressReferenceBean bean, int param) {
		this.bean = bean;
		districtId = param;
	}

	public Object fetchObject() throws AbiException {
		return bean.getQuartersOfDistrictFromDB(districtId);
	}
}
