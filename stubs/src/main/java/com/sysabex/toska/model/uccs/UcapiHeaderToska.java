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

	public String getActionName() {
		return _ActionName;
	}

	public void setActionName(String value) {
		this._ActionName = value;
	}

	public String getAgentId() {
		return _AgentId;
	}

	public void setAgentId(String value) {
		this._AgentId = value;
	}

	public String getApplicationId() {
		return _ApplicationId;
	}

	public void setApplicationId(String value) {
		this._ApplicationId = value;
	}

	public String getChannel() {
		return _Channel;
	}

	public void setChannel(String value) {
		this._Channel = value;
	}

	public String getMsisdn() {
		return _Msisdn;
	}

	public void setMsisdn(String value) {
		this._Msisdn = value;
	}

	public String getTransactionId() {
		return _TransactionId;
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
