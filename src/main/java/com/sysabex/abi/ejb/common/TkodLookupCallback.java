/*
 * Holds one tkod key and hands it to the owning bean's doFetchObject, so the lookup logic and its
 * results come from the bean.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class TkodLookupCallback implements CacheRefreshCallback {

	private final String tkod;
	public TkodLookupCallback(CommonOperationsBean bean,String tkod) {
		this.owner=bean;
		this.tkod=tkod;
	}

	final CommonOperationsBean owner;
	
	@Override
	public Object fetchObject() throws AbiException {
		return owner.doFetchObject(tkod);
	}
	

}
