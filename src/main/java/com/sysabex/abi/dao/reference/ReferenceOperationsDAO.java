package com.sysabex.abi.dao.reference;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.Reference;

import java.util.List;

/**
 * Parameter values kept in TREFERENCE, read by label and value id.
 */
public interface ReferenceOperationsDAO {

	/**
	 * The entry of a label with the given value id; never null: a missing entry gives a Reference
	 * with that id and no description.
	 */
	Reference getReferenceInfo(String reference, long valueId) throws DataAccessException;

	/** The active entries of a label whose description equals the given text. */
	List getReferenceDescriptionInfo(String reference, String description) throws DataAccessException;
}
