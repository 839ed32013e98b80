package com.sysabex.abi.dao.jdbc.validation;

import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;

/**
 * DAO of the reference-GSM validation. The code creates it but calls none of its members yet.
 */
public class JDBCReferenceGsmValidationDAO extends JDBCDataAccessObject {
}
