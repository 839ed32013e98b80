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
		// Starts at 0, so any exception from getCityCode, checked or unchecked, yields 0,
		// indistinguishable from a real code 0.
		int cityCode=0;
		try {
			cityCode=this.owner.commonCodesReadDAO.getCityCode(city);
		}catch(Exception e) {
			// lookup failures fall back to city code 0
		}
		return cityCode;
	}

}
