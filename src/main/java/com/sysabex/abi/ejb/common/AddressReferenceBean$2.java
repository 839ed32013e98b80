/*
 * Cache refresh callback that captures one city id at construction and passes it, with the bean,
 * to _access$1 on every fetchObject call.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;

final class AddressReferenceBean$2 implements com.sysabex.abi.utils.cache.CacheRefreshCallback {
	private final int cityId;

	final AddressReferenceBean bean;

	AddressReferenceBean$2(AddressReferenceBean bean, int cause) {

		this.bean = bean;
		cityId = cause;
	}

	public Object fetchObject() throws AbiException {

		return AddressReferenceBean._access$1(bean, cityId);
	}
}
