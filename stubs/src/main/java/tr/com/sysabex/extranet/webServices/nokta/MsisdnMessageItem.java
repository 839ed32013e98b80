/*
 * Stand-in for the Nokta notification message item (outside SOAP data class).
 */
package tr.com.sysabex.extranet.webServices.nokta;

/**
 * Unlike an Axis-generated bean, this stub has no type description, serializer, equals or
 * hashCode.
 */
public class MsisdnMessageItem {
	private int appId;
	private int channelId;
	private FieldParameter[] fieldParameters;
	private Header header;
	private String msisdn;
	private int notificationTypeId;
	private String offerId;
	private int processId;

	public int getAppId() { return appId; }
	public void setAppId(int appId) { this.appId = appId; }
	public int getChannelId() { return channelId; }
	public void setChannelId(int channelId) { this.channelId = channelId; }
	public FieldParameter[] getFieldParameters() { return fieldParameters; }
	public void setFieldParameters(FieldParameter[] fieldParameters) { this.fieldParameters = fieldParameters; }
	public Header getHeader() { return header; }
	public void setHeader(Header header) { this.header = header; }
	public String getMsisdn() { return msisdn; }
	public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
	public int getNotificationTypeId() { return notificationTypeId; }
	public void setNotificationTypeId(int notificationTypeId) { this.notificationTypeId = notificationTypeId; }
	public String getOfferId() { return offerId; }
	public void setOfferId(String offerId) { this.offerId = offerId; }
	public int getProcessId() { return processId; }
	public void setProcessId(int processId) { this.processId = processId; }
}
