package com.sysabex.abi.dao.document;

import com.sysabex.abi.dao.DataAccessException;

/**
 * Documents of orders and the tracking of missing ones.
 */
public interface DocumentOperationsDAO {

	/** Ends the missing-document tracking of the contract once its barring is lifted. */
	public void stopTrackingAfterDebarr(Long crmProductId, Long contractId, String user, long channelId) throws DataAccessException;

	// ---- OrderManagementBean part 2: documents and document scanning

	/**
	 * The documents (Document) of an order and/or product, of a type (null: any); onlyActive leaves
	 * out cancelled ones (status 0), onlyScanned keeps the scanned ones (state 2).
	 */
	public java.util.List listDocuments(Long orderId, Long productId, Long documentTypeId, boolean onlyActive, boolean onlyScanned) throws DataAccessException;

	/** Writes a new document of the order's product (under the product's TAM document, when it has one); sets and returns its id. */
	public Long insertDocument(com.sysabex.abi.model.Document document, Long orderId, Long productId, String user) throws DataAccessException;

	/** Writes the document's type, state, status, dispatch and description over its row; the rows changed. */
	public int updateDocument(com.sysabex.abi.model.Document document, String user) throws DataAccessException;

	/** Active documents not yet dispatched, of the customer's orders or of the product (either may be null). */
	public int countUnsentDocuments(Long customerId, Long productId) throws DataAccessException;

	public void insertScanTicket(String ticketId, String operationPoint, String user) throws DataAccessException;

	/** The ticket's operation point, status and scans, as "key=value" pairs joined by ";"; null for an unknown ticket. */
	public String getScanTicketDetails(String ticketId) throws DataAccessException;

	/** Marks the ticket used up; the rows changed. */
	public int invalidateScanTicket(String ticketId) throws DataAccessException;

	public void insertScanLog(String ticketId, String ipAddress, String numberOfImage, String physicalPageCount, String deviceName, String csid,
			String color, String patchT, String userName) throws DataAccessException;
}
