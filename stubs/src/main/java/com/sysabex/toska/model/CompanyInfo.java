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

	public void setBranchCount(int branchCount) {
		this.branchCount = branchCount;
	}

	public int getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(int employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRegisterId() {
		return registerId;
	}

	public void setRegisterId(String registerId) {
		this.registerId = registerId;
	}

	public String getRegisterIdOrganizer() {
		return registerIdOrganizer;
	}

	public void setRegisterIdOrganizer(String registerIdOrganizer) {
		this.registerIdOrganizer = registerIdOrganizer;
	}

	public String getTaxNo() {
		return taxNo;
	}

	public void setTaxNo(String taxNo) {
		this.taxNo = taxNo;
	}

	public String getTaxOffice() {
		return taxOffice;
	}

	public void setTaxOffice(String taxOffice) {
		this.taxOffice = taxOffice;
	}

	public int getTradeArea() {
		return tradeArea;
	}

	public void setTradeArea(int tradeArea) {
		this.tradeArea = tradeArea;
	}
}
