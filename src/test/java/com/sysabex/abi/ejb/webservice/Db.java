package com.sysabex.abi.ejb.webservice;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/** Test rows written and read straight through a data source of the host. */
final class Db {

	private Db() {
	}

	static void run(String dataSource, String... statements) throws Exception {
		Connection conn = ((DataSource) new InitialContext().lookup(dataSource)).getConnection();
		try {
			for (String sql : statements) {
				conn.createStatement().executeUpdate(sql);
			}
		} finally {
			conn.close();
		}
	}

	/** Takes this package's test lines (numbers 532916xxxx) out of the work queue, so other tests find it as they left it. */
	static void clearQueue() throws Exception {
		run("abi", "DELETE FROM TABI_QUEUE WHERE NPRODUCT_ID IN (SELECT NPRODUCT_ID FROM TPRODUCT WHERE NGSMNO BETWEEN 5329160000 AND 5329169999)");
	}

	static Object value(String sql) throws Exception {
		Connection conn = ((DataSource) new InitialContext().lookup("abi")).getConnection();
		try {
			ResultSet rs = conn.createStatement().executeQuery(sql);
			return rs.next() ? rs.getObject(1) : null;
		} finally {
			conn.close();
		}
	}
}
