package com.sysabex.abi.dao.document;

import com.sysabex.abi.dao.DataAccessException;

import java.util.List;

/**
 * Documents of orders and the tracking of missing ones.
 */
public interface DocumentOperationsDAO {

	/** Ends the missing-document tracking of the contract once its barring is lifted. */
	public void stopTrackingAfterDebarr(Long crmProductId, Long contractId, String user, long channelId) throws DataAccessException;

	/** Archives a TAM document (status incomplete) and returns its id. */
	public long insertTamDoc(int docType, String barcode, int segment, String location, int channelId, String parentName, String birthDate,
			String parentType, int cardType, long cardImgId, String msisdn, String gsmImgId, String locationTypeId, String salesChannelId,
			String deviceNo, String ownerId) throws DataAccessException;

	/** The live (not deleted) TAM document carrying the barcode, of the type when one is given; null when none. */
	public Long findTamDocByBarcode(String barcode, Long docType) throws DataAccessException;

	public int getIncompleteTamDocCount(String msisdn) throws DataAccessException;

	/** The ids of the number's live TAM documents, oldest first. */
	public List getTamDocIds(String msisdn) throws DataAccessException;

	/** Completes a TAM document; returns the rows changed. */
	public int updateTamDocInfo(Long tamDocId, Long docType, int segment, int locationId, String locationTypeCode, int imgId) throws DataAccessException;

	public void updateTamDocMsisdn(Long tamDocId, String msisdn) throws DataAccessException;

	/** Marks a TAM document deleted; returns the rows changed. */
	public int markTamDocDeleted(Long tamDocId, String user, int channelId) throws DataAccessException;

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
