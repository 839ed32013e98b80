/*
 * Stand-in for the Toska CRM client library's model class CompanyInfo (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class CompanyInfo implements java.io.Serializable {

	private int branchCount;
	private int employeeCount;
	private String name;
	private String registerId;
	private String registerIdOrganizer;
	private String taxNo;
	private String taxOffice;
	private int tradeArea;

	public int getBranchCount() {
		return branchCount;
	}

	public int getEmployeeCount() {
		return employeeCount;
	}

	public String getName() {
		return name;
	}

	public String getRegisterId() {
		return registerId;
	}

	public String getRegisterIdOrganizer() {
		return registerIdOrganizer;
	}

	public String getTaxNo() {
		return taxNo;
	}

	public String getTaxOffice() {
		return taxOffice;
	}

	public int getTradeArea() {
		return tradeArea;
	}
}
