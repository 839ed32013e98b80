/*
 * Stand-in for the Wholesale API addCustomerDiscount request (outside JAX-WS data class): the
 * discount itself is the nested AddCustomerDiscount.
 */
package com.ralvetro.jaxwsclient.wholesaleapi;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.datatype.XMLGregorianCalendar;

public class AddCustomerDiscountRequest {

	/** One discount given to a virtual MSISDN. */
	public static class AddCustomerDiscount {
		private String countPricePlanFlag;
		private Float discountAmount;
		private String discountAmountType;
		private String discountApplicable;
		private String discountType;
		private BigInteger serviceId;
		private BigDecimal threshold;
		private XMLGregorianCalendar validFrom;
		private XMLGregorianCalendar validTo;
		private String virtualMsisdn;

		public void setCountPricePlanFlag(String countPricePlanFlag) { this.countPricePlanFlag = countPricePlanFlag; }
		public Float getDiscountAmount() { return discountAmount; }
		public void setDiscountAmount(Float discountAmount) { this.discountAmount = discountAmount; }
		public String getDiscountAmountType() { return discountAmountType; }
		public void setDiscountAmountType(String discountAmountType) { this.discountAmountType = discountAmountType; }
		public void setDiscountApplicable(String discountApplicable) { this.discountApplicable = discountApplicable; }
		public String getDiscountType() { return discountType; }
		public void setDiscountType(String discountType) { this.discountType = discountType; }
		public BigInteger getServiceId() { return serviceId; }
		public void setServiceId(BigInteger serviceId) { this.serviceId = serviceId; }
		public void setThreshold(BigDecimal threshold) { this.threshold = threshold; }
		public XMLGregorianCalendar getValidFrom() { return validFrom; }
		public void setValidFrom(XMLGregorianCalendar validFrom) { this.validFrom = validFrom; }
		public XMLGregorianCalendar getValidTo() { return validTo; }
		public void setValidTo(XMLGregorianCalendar validTo) { this.validTo = validTo; }
		public String getVirtualMsisdn() { return virtualMsisdn; }
		public void setVirtualMsisdn(String virtualMsisdn) { this.virtualMsisdn = virtualMsisdn; }
	}
}
