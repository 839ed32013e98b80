/*
 * Stand-in for the Toska CRM client library's model class OperationResultClubAndRankStatus (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class OperationResultClubAndRankStatus implements java.io.Serializable {

	private String queryStatus;

	public String getQueryStatus() {
		return queryStatus;
	}

	public void setQueryStatus(String queryStatus) {
		this.queryStatus = queryStatus;
	}
}
