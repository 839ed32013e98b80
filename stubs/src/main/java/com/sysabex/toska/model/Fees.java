/*
 * Stand-in for the Toska CRM client library's model class Fees (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

import java.util.Date;

public class Fees implements java.io.Serializable {

	private Date entDate;
	private int eventCode;

	public Date getEntDate() {
		return entDate;
	}

	public int getEventCode() {
		return eventCode;
	}
}
