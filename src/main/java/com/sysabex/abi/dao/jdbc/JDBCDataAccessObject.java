package com.sysabex.abi.dao.jdbc;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.DataAccessObject;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Base of every JDBC DAO. A caller may hand in its own connection with setConnection; while it is
 * set, the DAO works on it and neither commits nor closes it. Without one, each method takes its own
 * connection from the data source ("abi" unless it says otherwise), commits and closes it.
 */
public abstract class JDBCDataAccessObject extends DataAccessObject {

	public static final String ABI = "abi";

	public static final String QDB = "qdb";

	private Connection connection;

	private User daoUser;

	protected HashMap abiErrorMap;

	/**
	 * A new connection from the data source bound under the given name ("abi", "qdb", "sp2"); the
	 * caller owns it.
	 */
	public Connection getConnection(String dataSourceName) throws DataAccessException {
		try {
			DataSource ds = (DataSource) new InitialContext().lookup(dataSourceName);
			return ds.getConnection();
		} catch (NamingException e) {
			throw new DataAccessException("Data source " + dataSourceName + " not found", e);
		} catch (SQLException e) {
			throw new DataAccessException(e);
		}
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public void cleanConnection() {
		connection = null;
	}

	public void setAbiErrorMap(HashMap abiErrorMap) {
		this.abiErrorMap = abiErrorMap;
	}

	public void handleSQLException(SQLException e, String where) throws DataAccessException {
		log.error(where + ": " + e.getMessage());
		throw new DataAccessException(e);
	}

	/**
	 * The caller's connection when one is set, else a new one from the given data source. A caller's
	 * connection that has been closed since (the caller closed it without cleanConnection) is
	 * forgotten.
	 */
	protected Connection open(String dataSourceName) throws DataAccessException {
		if (connection != null) {
			try {
				if (!connection.isClosed()) {
					return connection;
				}
			} catch (SQLException e) {
				// unusable: take a new one
			}
			connection = null;
		}
		return getConnection(dataSourceName);
	}

	/** Commits and closes a connection that open() took from the data source; leaves the caller's alone. */
	protected void close(Connection conn, boolean commit) {
		if (conn == null || conn == connection) {
			return;
		}
		try {
			if (commit) {
				conn.commit();
			} else {
				conn.rollback();
			}
		} catch (SQLException e) {
			log.error("commit/rollback failed: " + e.getMessage());
		}
		try {
			conn.close();
		} catch (SQLException e) {
			log.error("close failed: " + e.getMessage());
		}
	}

	/** Binds the values to the statement's parameters, in order. */
	protected static PreparedStatement prepare(Connection conn, String sql, Object... values) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}

	/** Runs an insert, update or delete on the "abi" data source; returns the rows changed. */
	protected int update(String sql, Object... values) throws DataAccessException {
		return updateOn(ABI, sql, values);
	}

	/** Runs an insert, update or delete on the given data source; returns the rows changed. */
	protected int updateOn(String dataSourceName, String sql, Object... values) throws DataAccessException {
		Connection conn = open(dataSourceName);
		boolean ok = false;
		try {
			PreparedStatement ps = prepare(conn, sql, values);
			try {
				int rows = ps.executeUpdate();
				ok = true;
				return rows;
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw new DataAccessException(e);
		} finally {
			close(conn, ok);
		}
	}

	/** The first column of the first row of a query on the "abi" data source, or null. */
	protected Object queryValue(String sql, Object... values) throws DataAccessException {
		return valueOn(ABI, sql, values);
	}

	/** Every row of a query on the "abi" data source, each as an Object[] of its columns. */
	protected List queryRows(String sql, Object... values) throws DataAccessException {
		return queryRowsOn(ABI, sql, values);
	}

	/** Every row of a query on the given data source, each as an Object[] of its columns. */
	protected List queryRowsOn(String dataSourceName, String sql, Object... values) throws DataAccessException {
		Connection conn = open(dataSourceName);
		try {
			PreparedStatement ps = prepare(conn, sql, values);
			try {
				ResultSet rs = ps.executeQuery();
				int columns = rs.getMetaData().getColumnCount();
				List rows = new ArrayList();
				while (rs.next()) {
					Object[] row = new Object[columns];
					for (int i = 0; i < columns; i++) {
						row[i] = rs.getObject(i + 1);
					}
					rows.add(row);
				}
				return rows;
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw new DataAccessException(e);
		} finally {
			close(conn, true);
		}
	}

	/** The next value of a sequence. */
	protected Long nextId(String sequence) throws DataAccessException {
		return Long.valueOf(((Number) queryValue("SELECT " + sequence + ".NEXTVAL FROM DUAL")).longValue());
	}

	/** A number column's value as a Long (null stays null). */
	protected static Long asLong(Object value) {
		return value == null ? null : Long.valueOf(((Number) value).longValue());
	}

	/** A number column's value as an Integer (null stays null). */
	protected static Integer asInteger(Object value) {
		return value == null ? null : Integer.valueOf(((Number) value).intValue());
	}

	/** Every row of a query on the "abi" data source, as maps keyed by upper-case column label. */
	protected List<Map<String, Object>> rows(String sql, Object... values) throws DataAccessException {
		return rowsOn(ABI, sql, values);
	}

	/**
	 * Every row of a query on the named data source, as maps keyed by upper-case column label; values
	 * as getObject gives them (NUMBER columns as BigDecimal).
	 */
	protected List<Map<String, Object>> rowsOn(String dataSourceName, String sql, Object... values) throws DataAccessException {
		Connection conn = open(dataSourceName);
		try {
			PreparedStatement ps = prepare(conn, sql, values);
			try {
				ResultSet rs = ps.executeQuery();
				ResultSetMetaData md = rs.getMetaData();
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				while (rs.next()) {
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					for (int i = 1; i <= md.getColumnCount(); i++) {
						row.put(md.getColumnLabel(i).toUpperCase(), rs.getObject(i));
					}
					list.add(row);
				}
				return list;
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw new DataAccessException(e);
		} finally {
			close(conn, true);
		}
	}

	/** The rows of a two-column query (id, name) on the "abi" data source, as Option(id, name). */
	protected Vector options(String sql, Object... values) throws DataAccessException {
		Vector result = new Vector();
		for (Map<String, Object> row : rows(sql, values)) {
			Object[] cols = row.values().toArray();
			result.add(new Option(asInteger(cols[0]), (String) cols[1]));
		}
		return result;
	}

	/** The first column of the first row of a query on the named data source, or null. */
	protected Object valueOn(String dataSourceName, String sql, Object... values) throws DataAccessException {
		List rows = queryRowsOn(dataSourceName, sql, values);
		return rows.isEmpty() ? null : ((Object[]) rows.get(0))[0];
	}

	/** The user name of the order's modifying user, else of its entering user. */
	protected static String userName(Order order) {
		if (order == null) {
			return null;
		}
		if (order.getModifyUser() != null && order.getModifyUser().getUsername() != null) {
			return order.getModifyUser().getUsername();
		}
		return order.getEntryUser() == null ? null : order.getEntryUser().getUsername();
	}

	/** A java.util.Date as a Timestamp parameter (null stays null). */
	protected static Timestamp timestamp(java.util.Date date) {
		return date == null ? null : new Timestamp(date.getTime());
	}

	public User getDaoUser() {
		return daoUser;
	}

	public void setDaoUser(User daoUser) {
		this.daoUser = daoUser;
	}
}
