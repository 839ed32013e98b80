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

	// ---- OrderManagementBean part 2: APN assignment

	/**
	 * The APN assignments (GsmApnAssign) whose number lies in [gsmNoFrom, gsmNoTo] (numbers of one
	 * length; either end null: that end open) and that match every other non-null filter; taxNo is
	 * the firm's tax number.
	 */
	List findGsmApnAssignments(String gsmNoFrom, String gsmNoTo, Long ncst, String taxNo, Long firmId, String apnCode, Long status) throws DataAccessException;

	/** Writes a new assignment (with its firm, APN codes, status and dates); sets and returns its id. */
	Long insertGsmApnAssign(com.sysabex.abi.model.GsmApnAssign apn, String user) throws DataAccessException;

	/** Sets the assignment's status; the rows changed. */
	int updateGsmApnAssignStatus(Long assignId, Long status, String user) throws DataAccessException;

	/** The APN firm's definitions (GsmApnAssign with firm, tax-type and APN codes filled), one per APN of the firm. */
	List getApnFirmInfo(Long firmId) throws DataAccessException;
}
