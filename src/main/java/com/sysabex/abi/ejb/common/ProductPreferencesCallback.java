/*
 * Fetches the product preferences for one product type and customer type through the owning bean's
 * productOperationsDAO, not through commonCodesReadDAO.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;

final class ProductPreferencesCallback implements CacheRefreshCallback {

	/**
	 * Both keys are fixed at construction and are passed in this order: product type, then
	 * customer type reference.
	 */
	private final int productType;
	private final int customerTypeRef;
	public ProductPreferencesCallback(CommonOperationsBean bean, int productType, int customerTypeRef) {
		this.owner=bean;
		this.productType=productType;
		this.customerTypeRef=customerTypeRef;
	}

	final CommonOperationsBean owner;

	public Object fetchObject() throws AbiException {
		return this.owner.productOperationsDAO.getProductPreferencesForProductType(productType, customerTypeRef);
	}
	

}
