/*
 * Maps TREFERENCE rows, keyed by a reference name plus a value id or a description, onto Reference
 * objects, using the rows helper inherited from JDBCDataAccessObject.
 */
package com.sysabex.abi.dao.jdbc.reference;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.reference.ReferenceOperationsDAO;
import com.sysabex.abi.model.Reference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JDBCReferenceOperationsDAO extends JDBCDataAccessObject implements ReferenceOperationsDAO {

	public Reference getReferenceInfo(String reference, long valueId) throws DataAccessException {
		List<Map<String, Object>> list = rows("SELECT NVALUE_ID, VDESC, NSTATUS FROM TREFERENCE WHERE VREFERENCE = ? AND NVALUE_ID = ?",
				reference, valueId);
		// The id is set from the argument before the lookup, so a value id with no row still
		// returns a Reference carrying that id, with description and status unset, rather than
		// null.
		Reference ref = new Reference();
		ref.setId(Integer.valueOf((int) valueId));
		if (!list.isEmpty()) {
			ref.setDesc((String) list.get(0).get("VDESC"));
			ref.setStatus(Integer.valueOf(((Number) list.get(0).get("NSTATUS")).intValue()));
		}
		return ref;
	}

	public List getReferenceDescriptionInfo(String reference, String description) throws DataAccessException {
		List result = new ArrayList();
		// Only active rows (NSTATUS = 1) whose description matches exactly are returned, in
		// ascending value id order; no match gives an empty list.
		for (Map<String, Object> row : rows("SELECT NVALUE_ID, VDESC, NSTATUS FROM TREFERENCE WHERE VREFERENCE = ? AND VDESC = ? "
				+ "AND NSTATUS = 1 ORDER BY NVALUE_ID", reference, description)) {
			Reference ref = new Reference();
			ref.setId(Integer.valueOf(((Number) row.get("NVALUE_ID")).intValue()));
			ref.setDesc((String) row.get("VDESC"));
			ref.setStatus(Integer.valueOf(((Number) row.get("NSTATUS")).intValue()));
			result.add(ref);
		}
		return result;
	}
}
