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

	public int getOrderedQuantity() { return orderedQuantity; }
	public Integer getSubOptyDetailNo() { return subOptyDetailNo; }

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
