/*
 * Stand-in for the subscription manager's SOAP data model (outside code): a plain data bean of
 * its service-order and subscription messages.
 */
package com.accenture.www.assets.sdp.commonDataModel.asynch;

public class TSOheader implements java.io.Serializable {

	/**
	 * This stub has setters but no getters for `TSOID`, priority and `destinationSystemId`, so
	 * those values can't be read back; an Axis-generated bean has both.
	 */
	private String TSOID;
	private String TSOlabel;
	private String submitTSO;
	private String orderId;
	private String MSISDN;
	private int priority;
	private String destinationSystemId;

	public TSOheader() {
	}

	public void setTSOID(String TSOID) {
		this.TSOID = TSOID;
	}

	public String getTSOlabel() {
		return TSOlabel;
	}

	public void setTSOlabel(String TSOlabel) {
		this.TSOlabel = TSOlabel;
	}

	public String getSubmitTSO() {
		return submitTSO;
	}

	public void setSubmitTSO(String submitTSO) {
		this.submitTSO = submitTSO;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String MSISDN) {
		this.MSISDN = MSISDN;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setDestinationSystemId(String destinationSystemId) {
		this.destinationSystemId = destinationSystemId;
	}

}
