/*
 * Turns error rows into AbiException objects, looked up by numeric id, by code, or all at once as
 * a map keyed by error code. Each public method adds its own WHERE or ORDER BY to the shared
 * SELECT and hands it to read, which opens the ABI connection, binds the values, maps every row
 * and closes statement and connection on each path.
 */
package com.sysabex.abi.dao.jdbc.error;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.error.ErrorDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.exception.AbiException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the error definitions of TABI_ERROR.
 */
public class JDBCErrorDAO extends JDBCDataAccessObject implements ErrorDAO {

	private static final String SELECT = "SELECT NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC FROM TABI_ERROR";

	public AbiException getAbiExceptionWithId(String id) throws DataAccessException {
		// Blank or non-numeric ids return null rather than an error; " 17 " is trimmed and queried
		// as 17.
		if (id == null || id.trim().length() == 0) {
			return null;
		}
		Long errorId;
		try {
			errorId = Long.valueOf(id.trim());
		} catch (NumberFormatException e) {
			return null;
		}
		List errors = read(SELECT + " WHERE NERROR_ID = ?", errorId);
		return errors.isEmpty() ? null : (AbiException) errors.get(0);
	}

	public AbiException getAbiExceptionWithCode(String errorCode) throws DataAccessException {
		if (errorCode == null) {
			return null;
		}
		// The code is trimmed, and ordering by id makes the lowest id win when several rows share
		// a code.
		List errors = read(SELECT + " WHERE VERROR_CODE = ? ORDER BY NERROR_ID", errorCode.trim());
		return errors.isEmpty() ? null : (AbiException) errors.get(0);
	}

	public HashMap getErrorMap() throws DataAccessException {
		HashMap map = new HashMap();
		List errors = read(SELECT + " ORDER BY NERROR_ID DESC");
		// read from the highest id down, so the lowest id is kept when two share a code
		for (int i = 0; i < errors.size(); i++) {
			AbiException e = (AbiException) errors.get(i);
			map.put(e.getErrorCode(), e);
		}
		return map;
	}

	private List read(String sql, Object... values) throws DataAccessException {
		List errors = new ArrayList();
		Connection conn = open(ABI);
		try {
			PreparedStatement ps = prepare(conn, sql, values);
			try {
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					// Id (column 1) and description (column 5) go into the constructor; code, type
					// and GUI text are set afterwards.
					AbiException e = new AbiException(rs.getInt(1), rs.getString(5));
					e.setErrorCode(rs.getString(2));
					e.setErrorType(rs.getInt(3));
					e.setGuiDescription(rs.getString(4));
					errors.add(e);
				}
			} finally {
				ps.close();
			}
			return errors;
		} catch (SQLException e) {
			// Any SQLException, from preparing, executing or reading, is rethrown as
			// DataAccessException after both finally blocks run.
			throw new DataAccessException(e);
		} finally {
			close(conn, true);
		}
	}
}
