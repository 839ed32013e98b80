/*
 * Static helpers that close or roll back a JDBC connection, skipping null. The "silently" variants
 * log a SQLException as a warning instead of propagating it.
 * rollbackConnectionSilentlyAndThrowException combines logging, a silent rollback and a rethrow as
 * AbiException for step code that holds a ProcessContext, and takeConnection gets a connection
 * from a DAO by database name.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.ProcessContext;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public final class ConnectionUtil {
    
    /**
     * Shares the logger held by LoggingUtil rather than creating its own.
     */
    private static Logger log = LoggingUtil.log;
    
    public static void closeConnection(Connection connection) throws SQLException {
        
        if (connection != null) {
            connection.close();
        }
    }
    
    public static void closeConnectionSilently(Connection connection) {
        
        closeConnectionSilently(connection, "Exception while closing connection.");
    }
    
    public static void closeConnectionSilently(Connection connection,
                                                String logStr) {
        
        try {
            closeConnection(connection);
        } catch (SQLException e) {
            log.warn(logStr, e);
        }
    }
    
    public static void rollbackConnection(Connection connection) throws SQLException {
        
        if (connection != null) {
            connection.rollback();
        }
    }
    
    public static void rollbackConnectionSilently(Connection connection) {
        
        rollbackConnectionSilently(connection, "Exception while rollbacking connection.");
    }
    
    public static void rollbackConnectionSilently(Connection connection,
                                                    String logStr) {
        
        try {
            rollbackConnection(connection);
        } catch (SQLException e) {
            log.warn(logStr, e);
        }
    }
    
    public static void rollbackConnectionSilentlyAndThrowException(ProcessContext ctx,
                                                                    Connection connection,
                                                                    Exception exception) throws AbiException {
        // Logs first and rolls back silently, so a failing rollback cannot hide the original
        // exception, which is always rethrown after conversion. ctx must carry an order and a
        // product, or the logging throws a NullPointerException first.
        log.error("Exception for order.id=" + ctx.getOrder().getId() + ", product.id=" +
                ctx.getProduct().getId(), exception);
        rollbackConnectionSilently(connection);
        throw AbiException.asAbiException(exception);
    }
    
    public static Connection takeConnection(Object dao, String dbName) throws AbiException {
        // The DAO must be a JDBCDataAccessObject; otherwise the cast throws a ClassCastException.
        return ((JDBCDataAccessObject) dao).getConnection(dbName);
    }
    
    private ConnectionUtil()  {
        // Throwing here also blocks instantiation through reflection.
        throw new AssertionError(); // Not meant to be instantiated.
    }
}
