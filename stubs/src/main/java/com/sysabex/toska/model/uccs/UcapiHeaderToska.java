/*
 * Stand-in for the Toska CRM's UCAPI header model (outside code, not served anywhere): who sends a
 * request through the Toska UCAPIOperations bean.
 */
package com.sysabex.toska.model.uccs;

public class UcapiHeaderToska implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _ActionName;
	private String _AgentId;
	private String _ApplicationId;
	private String _Channel;
	private String _Msisdn;
	private String _TransactionId;
	private String _UserId;

	public void setActionName(String value) {
		this._ActionName = value;
	}

	public void setAgentId(String value) {
		this._AgentId = value;
	}

	public void setApplicationId(String value) {
		this._ApplicationId = value;
	}

	public void setChannel(String value) {
		this._Channel = value;
	}

	public void setMsisdn(String value) {
		this._Msisdn = value;
	}

	public void setTransactionId(String value) {
		this._TransactionId = value;
	}

	public String getUserId() {
		return _UserId;
	}

	public void setUserId(String value) {
		this._UserId = value;
	}
}
