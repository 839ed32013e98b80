package com.sysabex.abi.dao;

/**
 * Base exception class for all DAO operations.
 */
public class DataAccessException extends com.sysabex.abi.exception.AbiException {

	private static final long serialVersionUID = -1390609972866801279L;

	private String warningMessage;

	public DataAccessException() {
		super();
	}

	public DataAccessException(Throwable th) {
		super(th);
		handleSQLException(th);

	}

	/**
	 * @param msg
	 *            Exception Message
	 * @param th
	 *            cause
	 */
	public DataAccessException(String msg, Throwable th) {
		super(msg, th);
		handleSQLException(th);
	}

	/**
	 * Only an SQLException cause sets the error code, as "ES" plus the vendor code. For example,
	 * vendor code 1017 gives "ES1017". Any other cause leaves the error code unchanged.
	 */
	private void handleSQLException(Throwable th) {
		if (th instanceof java.sql.SQLException) {
			setErrorCode("ES"
					+ ((java.sql.SQLException) th).getErrorCode());

		}
	}

	/**
	 * @param msg
	 *            exception message.
	 */
	public DataAccessException(String msg) {
		super(msg);
	}

	/**
	 * @return Returns the warningMessage.
	 */
	public String getWarningMessage() {
		return warningMessage;
	}

	/**
	 * @param warningMessage
	 *            The warningMessage to set.
	 */
	public void setWarningMessage(String warningMessage) {
		this.warningMessage = warningMessage;
	}

	/**
	 * @return true if th exception is a database error that says connection
	 *         loss.
	 */
	public boolean isDatabaseConnectionException(int DATAABI) {
		boolean isConnectException = false;

		int index1 = this.getMessage().lastIndexOf("ORA-");
		if (index1 != -1) {
			int index2 = this.getMessage().indexOf(":", index1 + 4);
			if (index2 != -1) {
				int errorCode = Integer.parseInt(this.getMessage().substring(
						index1 + 4, index2));
				if ((errorCode >= 1000 && errorCode <= 1100)
						|| (errorCode >= 17000 && errorCode < 18000)) {
					int index3 = this.getMessage().indexOf("Sys:");
					if (index3 != -1) {
						try {
							int system = Integer.parseInt(this.getMessage()
									.substring(index3 + 4, index3 + 7));
							if (system == DATAABI)
								isConnectException = true;
						}
						catch (NumberFormatException e) {
							// so th is a real error.... e.g. SQL related...
						}
					}
				}
			}
		}
		return isConnectException;
	}

}
