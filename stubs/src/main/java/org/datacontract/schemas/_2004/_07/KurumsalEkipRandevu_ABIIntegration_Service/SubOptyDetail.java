/*
 * Stand-in for the Keops sub-opportunity detail (outside .NET data contract).
 */
package org.datacontract.schemas._2004._07.KurumsalEkipRandevu_ABIIntegration_Service;

public class SubOptyDetail {
	private String opportunityNo;
	private String productCode;
	private String productName;
	private String tariffCode;
	private String campaignCode;
	private int orderedQuantity;
	private Integer subOptyDetailNo;
	private String statusCode;
	private String explanation;

	public String getOpportunityNo() { return opportunityNo; }
	public void setOpportunityNo(String opportunityNo) { this.opportunityNo = opportunityNo; }
	public String getProductCode() { return productCode; }
	public void setProductCode(String productCode) { this.productCode = productCode; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getTariffCode() { return tariffCode; }
	public void setTariffCode(String tariffCode) { this.tariffCode = tariffCode; }
	public String getCampaignCode() { return campaignCode; }
	public void setCampaignCode(String campaignCode) { this.campaignCode = campaignCode; }
	public int getOrderedQuantity() { return orderedQuantity; }
	public void setOrderedQuantity(int orderedQuantity) { this.orderedQuantity = orderedQuantity; }
	public Integer getSubOptyDetailNo() { return subOptyDetailNo; }
	public void setSubOptyDetailNo(Integer subOptyDetailNo) { this.subOptyDetailNo = subOptyDetailNo; }
	public String getStatusCode() { return statusCode; }
	public void setStatusCode(String statusCode) { this.statusCode = statusCode; }
	public String getExplanation() { return explanation; }
	public void setExplanation(String explanation) { this.explanation = explanation; }

	public SubOptyDetail() {
	}

	public SubOptyDetail(String opportunityNo, String productCode, String productName, String tariffCode, String campaignCode, int orderedQuantity, Integer subOptyDetailNo, String statusCode, String explanation) {
		this.opportunityNo = opportunityNo;
		this.productCode = productCode;
		this.productName = productName;
		this.tariffCode = tariffCode;
		this.campaignCode = campaignCode;
		this.orderedQuantity = orderedQuantity;
		this.subOptyDetailNo = subOptyDetailNo;
		this.statusCode = statusCode;
		this.explanation = explanation;
	}
}
