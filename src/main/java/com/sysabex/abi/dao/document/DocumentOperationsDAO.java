package com.sysabex.abi.dao.document;

import com.sysabex.abi.dao.DataAccessException;

/**
 * Documents of orders and the tracking of missing ones.
 */
public interface DocumentOperationsDAO {

	/** Ends the missing-document tracking of the contract once its barring is lifted. */
	public void stopTrackingAfterDebarr(Long crmProductId, Long contractId, String user, long channelId) throws DataAccessException;
}
