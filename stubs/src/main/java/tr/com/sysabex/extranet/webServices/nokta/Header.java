/*
 * Stand-in for the Nokta notification request header (outside SOAP data class).
 */
package tr.com.sysabex.extranet.webServices.nokta;

import java.util.Calendar;

public class Header {
	private String application;
	private String channel;
	private Calendar operationDate;
	private String operationName;
	private String transactionID;
	private String userID;

	public String getApplication() { return application; }
	public void setApplication(String application) { this.application = application; }
	public String getChannel() { return channel; }
	public void setChannel(String channel) { this.channel = channel; }
	public Calendar getOperationDate() { return operationDate; }
	public void setOperationDate(Calendar operationDate) { this.operationDate = operationDate; }
	/**
	 * Unlike an Axis-generated bean, this stub has no getOperationName, so the port never passes
	 * the value on.
	 */
	public void setOperationName(String operationName) { this.operationName = operationName; }
	public String getTransactionID() { return transactionID; }
	public void setTransactionID(String transactionID) { this.transactionID = transactionID; }
	public String getUserID() { return userID; }
	public void setUserID(String userID) { this.userID = userID; }
}
