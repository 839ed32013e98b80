/*
 * Fetches the description of one HLR code through the owning bean's commonCodesReadDAO.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class HlrCodeDescriptionCallback implements CacheRefreshCallback {

	/**
	 * Primitive int, so it can never be null; it is fixed per instance and reused on every
	 * refresh.
	 */
	private final int hlrCode;
	public HlrCodeDescriptionCallback(CommonOperationsBean bean,int hlrCode) {
		this.owner=bean;
		this.hlrCode=hlrCode;
	}

	final CommonOperationsBean owner;

	public Object fetchObject() throws AbiException {
		return this.owner.commonCodesReadDAO.getHlrCodeDescription(hlrCode);
		
	}
	

}
