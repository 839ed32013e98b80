/*
 * Stand-in for the Toska CRM client library's model class BillCycle (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class BillCycle implements java.io.Serializable {

	private String billCycle;

	public String getBillCycle() {
		return billCycle;
	}

	public void setBillCycle(String billCycle) {
		this.billCycle = billCycle;
	}
}
