/*
 * Cache refresh callback holding an AddressReferenceBean; each fetchObject call reloads the data
 * through the bean's _access$0 accessor, with no other argument.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;

final class AddressReferenceBean$1 implements com.sysabex.abi.utils.cache.CacheRefreshCallback {
	final AddressReferenceBean bean;

	AddressReferenceBean$1(AddressReferenceBean bean) {

		this.bean = bean;
	}

	public Object fetchObject() throws AbiException {

		return AddressReferenceBean._access$0(bean);
	}
}
