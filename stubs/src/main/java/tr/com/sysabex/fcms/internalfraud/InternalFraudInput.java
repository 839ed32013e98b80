/*
 * Stand-in for the FCMS internal-fraud notification input (outside SOAP data class).
 */
package tr.com.sysabex.fcms.internalfraud;

public class InternalFraudInput {
	private String dealerCode;
	private TransactionHeader header;
	private String msisdn;
	private String transDate;
	private int transType;
	private String userId;

	public String getDealerCode() { return dealerCode; }
	public void setDealerCode(String dealerCode) { this.dealerCode = dealerCode; }
	/**
	 * No getHeader here, unlike an Axis-generated bean, so the fraud port never passes the header
	 * on.
	 */
	public void setHeader(TransactionHeader header) { this.header = header; }
	public String getMsisdn() { return msisdn; }
	public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
	public String getTransDate() { return transDate; }
	public void setTransDate(String transDate) { this.transDate = transDate; }
	public int getTransType() { return transType; }
	public void setTransType(int transType) { this.transType = transType; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
}
