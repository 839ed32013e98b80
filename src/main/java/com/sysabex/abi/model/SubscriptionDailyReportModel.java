/*
 * Serializable row of a daily subscription report. It carries customer, number, product, order,
 * date and dealer fields plus an untyped list of authorized persons, and rows order by customer id
 * so that lists of them can be sorted.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.List;

public class SubscriptionDailyReportModel  implements Serializable, Comparable<SubscriptionDailyReportModel>  {

	private static final long serialVersionUID = 8583314102082253499L;
	private int customerId;
	private String gsmNo;
	/**
	 * productType and productTypeStr are stored independently; nothing here derives one from the
	 * other.
	 */
	private int productType;
	private String productTypeStr;
	private String orderType;
	private String processDate;
	private String dealerName;
	private String dealerCode;
	/**
	 * Raw List with no element type, so callers must cast elements when reading them.
	 */
	@SuppressWarnings("rawtypes")
	private List authorizedPersons;
	public String getProductTypeStr() {
		return productTypeStr;
	}
	public void setProductTypeStr(String productTypeStr) {
		this.productTypeStr = productTypeStr;
	}
	public String getDealerCode() {
		return dealerCode;
	}
	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}
	@SuppressWarnings("rawtypes")
	public List getAuthorizedPersons() {
		return authorizedPersons;
	}
	@SuppressWarnings("rawtypes")
	public void setAuthorizedPersons(List authorizedPersons) {
		this.authorizedPersons = authorizedPersons;
	}
	public String getGsmNo() {
		return gsmNo;
	}
	public void setGsmNo(String gsmNo) {
		this.gsmNo = gsmNo;
	}
	public int getProductType() {
		return productType;
	}
	public void setProductType(int productType) {
		this.productType = productType;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderTypeStr) {
		this.orderType = orderTypeStr;
	}
	public String getProcessDate() {
		return processDate;
	}
	public void setProcessDate(String processDate) {
		this.processDate = processDate;
	}
	public String getDealerName() {
		return dealerName;
	}
	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}
	public int getCustomerId() {
		return customerId;
	}
	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}
	/**
	 * Returns the difference of the two customer ids, so the sign gives ascending order: 5 against
	 * 12 gives -7. Rows with the same customerId compare as 0 whatever their other fields hold, so
	 * a stable sort keeps them in input order. A null argument throws NullPointerException.
	 */
	@Override
	public int compareTo(SubscriptionDailyReportModel model) {
		return this.customerId - model.getCustomerId();
	}
}
