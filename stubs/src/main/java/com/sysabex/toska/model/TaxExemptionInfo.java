/*
 * Stand-in for the Toska CRM client library's model class TaxExemptionInfo (outside code, not served anywhere): a plain data holder.
 * The document and due dates are set as "dd/MM/yyyy" text and read back as dates (the caller formats them again).
 */
package com.sysabex.toska.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class TaxExemptionInfo implements java.io.Serializable {

	private String documentDate;
	private String documentNo;
	private String dueDate;
	private String taxExemptLimit;
	private Vector taxExempts;
	private String countryCode;
	private String desc;
	private String entryDate;

	public TaxExemptionInfo() {
	}

	public Date getDocumentDate() {
		return date(documentDate);
	}

	public void setDocumentDate(String documentDate) {
		this.documentDate = documentDate;
	}

	public String getDocumentNo() {
		return documentNo;
	}

	public void setDocumentNo(String documentNo) {
		this.documentNo = documentNo;
	}

	public Date getDueDate() {
		return date(dueDate);
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getTaxExemptLimit() {
		return taxExemptLimit;
	}

	public void setTaxExemptLimit(String taxExemptLimit) {
		this.taxExemptLimit = taxExemptLimit;
	}

	public Vector getTaxExempts() {
		return taxExempts;
	}

	public void setTaxExempts(Vector taxExempts) {
		this.taxExempts = taxExempts;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}

	private static Date date(String text) {
		try {
			return text == null ? null : new SimpleDateFormat("dd/MM/yyyy").parse(text);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Not a dd/MM/yyyy date: " + text);
		}
	}
}
