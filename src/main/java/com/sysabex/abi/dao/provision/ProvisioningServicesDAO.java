package com.sysabex.abi.dao.provision;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;

import java.util.List;

/**
 * APNs defined for a GSM number ahead of its subscription, and their link to the product.
 */
public interface ProvisioningServicesDAO {

	/** The APN assignments (GsmApnAssign) waiting for the number that fit the order, product and customer type. */
	List getGsmAPNInfo(String gsmNo, Long orderTypeId, Long productTypeId, Long customerTypeId) throws DataAccessException;

	/** Links each assignment of the list to the product and sets it to the given status. */
	void insertNewSubsApnProduct(List apnAssignments, Product product, Order order, int status) throws DataAccessException;
}
