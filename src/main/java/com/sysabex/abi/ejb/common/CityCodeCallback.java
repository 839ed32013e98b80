package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class CityCodeCallback implements CacheRefreshCallback {

	private final String city;
	public CityCodeCallback(CommonOperationsBean bean,String city) {
		this.owner=bean;
		this.city=city;
	}

	final CommonOperationsBean owner;
	
	public Object fetchObject() throws AbiException {
		// Starts at 0; any exception from getCityCode, checked or unchecked, is propagated
		// so that no value is cached for a failed lookup.
		int cityCode=0;
		try {
			cityCode=this.owner.commonCodesReadDAO.getCityCode(city);
		}catch(Exception e) {
			// lookup failures are passed on to the caller
			if(e instanceof AbiException) {
				throw (AbiException)e;
			}
			throw new RuntimeException(e);
		}
		return cityCode;
	}

}
