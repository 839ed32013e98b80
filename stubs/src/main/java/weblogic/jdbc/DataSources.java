/*
 * Stand-in for the WebLogic host (not rebuilt): the JDBC data sources. Every data source name of the
 * domain is a connection pool on one H2 database in Oracle mode, built once from the app's schema and
 * reference-data scripts.
 */
package weblogic.jdbc;

import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.NamingException;

import org.h2.jdbcx.JdbcConnectionPool;
import org.h2.tools.RunScript;

public class DataSources {

	public static JdbcConnectionPool create(Context ctx, String url, String[] names, String[] scripts) throws SQLException, NamingException, java.io.IOException {
		JdbcConnectionPool pool = JdbcConnectionPool.create(url, "abi", "");
		pool.setMaxConnections(50);
		Connection conn = pool.getConnection();
		try {
			for (int i = 0; i < scripts.length; i++) {
				Reader script = new InputStreamReader(DataSources.class.getClassLoader().getResourceAsStream(scripts[i].trim()), "UTF-8");
				try {
					RunScript.execute(conn, script);
				} finally {
					script.close();
				}
			}
		} finally {
			conn.close();
		}
		for (int i = 0; i < names.length; i++) {
			ctx.rebind(names[i].trim(), pool);
		}
		return pool;
	}
}
