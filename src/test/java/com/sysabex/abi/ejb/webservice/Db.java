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
