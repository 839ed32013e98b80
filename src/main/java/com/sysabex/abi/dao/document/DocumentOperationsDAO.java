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
}
