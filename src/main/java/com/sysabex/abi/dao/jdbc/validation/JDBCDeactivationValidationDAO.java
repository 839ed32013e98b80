/*
 * Counts the active (NSTATUS = 1) deactivation requests filed for an MSISDN, giving 0 when there
 * are none.
 */
package com.sysabex.abi.dao.jdbc.validation;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.validation.DeactivationValidationDAO;

public class JDBCDeactivationValidationDAO extends JDBCDataAccessObject implements DeactivationValidationDAO {

	public int checkDeactivation(String msisdn) throws DataAccessException {
		return ((Number) queryValue("SELECT COUNT(*) FROM TDEACTIVATION_REQUEST WHERE VMSISDN = ? AND NSTATUS = 1", msisdn)).intValue();
	}
}
