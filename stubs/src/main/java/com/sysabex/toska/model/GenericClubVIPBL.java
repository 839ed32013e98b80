/*
 * Stand-in for the Toska CRM client library's model class GenericClubVIPBL (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class GenericClubVIPBL implements java.io.Serializable {

	private int bLBORCREASON;
	private int bLFRAUDREASON;

	public int getBLBORCREASON() {
		return bLBORCREASON;
	}

	public int getBLFRAUDREASON() {
		return bLFRAUDREASON;
	}

	public void setBLBORCREASON(int bLBORCREASON) {
		this.bLBORCREASON = bLBORCREASON;
	}

	public void setBLFRAUDREASON(int bLFRAUDREASON) {
		this.bLFRAUDREASON = bLFRAUDREASON;
	}
}
