/*
 * Stand-in for the Toska CRM client library's model class ToskaDate (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.util;

import java.util.Date;

public class ToskaDate implements java.io.Serializable {

	private Date utilValue;

	public ToskaDate(Date arg0) {
		this.utilValue = arg0;
	}

	public Date getUtilValue() {
		return utilValue;
	}
}
