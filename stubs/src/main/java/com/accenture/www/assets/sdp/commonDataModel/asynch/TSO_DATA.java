/*
 * Stand-in for the subscription manager's SOAP data model (outside code): a plain data bean of
 * its service-order and subscription messages.
 */
package com.accenture.www.assets.sdp.commonDataModel.asynch;

public class TSO_DATA implements java.io.Serializable {

	private TSOheader TSOheader;
	private TSOattributes TSOattributes;
	private TSOresult TSOresult;

	public TSO_DATA() {
	}

	public TSOheader getTSOheader() {
		return TSOheader;
	}

	public void setTSOheader(TSOheader TSOheader) {
		this.TSOheader = TSOheader;
	}

	public TSOattributes getTSOattributes() {
		return TSOattributes;
	}

	public void setTSOattributes(TSOattributes TSOattributes) {
		this.TSOattributes = TSOattributes;
	}

	public TSOresult getTSOresult() {
		return TSOresult;
	}

	public void setTSOresult(TSOresult TSOresult) {
		this.TSOresult = TSOresult;
	}

}
