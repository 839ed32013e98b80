/*
 * Central order aggregate: id, entry and modify audit data, the customer, type, two statuses,
 * products, preferences, sales rep, price and exchange text, related dates, follow-up dates,
 * documents, external transaction records and several numeric ids. Every accessor stores or
 * returns the field directly, so arrays and Dates are shared with the caller rather than copied.
 * No field is derived from another or validated. No order of calls is enforced, and every field
 * starts null until its setter runs.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;
import java.util.Date;

import com.sysabex.abi.model.Document;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.OrderPreferences;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.User;

/**
 * Document, ExternalTransactionInfo, Status, User, OrderType and OrderPreferences come from
 * com.sysabex.abi.model. Customer, Product, the customer subtypes and FollowUpDate resolve to
 * this package. A simple name here can therefore mean a different class than elsewhere in bo.
 */
public class Order implements Serializable {

	private static final long serialVersionUID = -3358335818776426261L;
	private Long id;
	private Date entryDate;
	private User entryUser;
	private Date modifyDate;
	private User modifyUser;
	/**
	 * customer, personalCustomer and companyCustomer are three separate slots; setting one does
	 * not fill or clear the others, so a reader only finds the one the caller set.
	 */
	private Customer customer;
	private OrderType orderType;
	private Status status;
	/**
	 * Kept apart from status; each has its own setter, and neither is derived from the other.
	 */
	private Status flowStatus;
	/**
	 * setProducts keeps the caller's array itself, so later writes into that array show up through
	 * getProducts.
	 */
	private Product[] products;
	private Long customerHighId;
	private OrderPreferences orderPreferences;
    /**
     * Integer, not int, so an order with no applied type returns null rather than 0.
     */
    private Integer appliedType;
    private User salesRep;
    private String formNo;
    /**
     * Held as text; nothing here parses it as a number, so formatting and arithmetic are left to
     * whoever reads it.
     */
    private String servicePrice;
    private String exchangeType;
    private PersonalCustomer personalCustomer;
    private CompanyCustomer companyCustomer;
    /**
     * customerApplicationDate, submissionDate and initialRequestDate are separate Date fields,
     * with no ordering checked between them.
     */
    private Date customerApplicationDate;
	/**
	 * Holds com.sysabex.abi.model.ExternalTransactionInfo; the class of the same name in this
	 * package is not assignable here.
	 */
	private ExternalTransactionInfo[] extTransactionInfo;
	private String backOfficePolicy;
	private Date submissionDate;
	private Date initialRequestDate;
	
	//VALIDATE COMMON Time INPUT
	private Date currentDate;
	private Date portingTime;
	private FollowUpDate[] followUpDate;
    private Document[] documents;
    /**
     * Integer wrapper, so an unset value reads back as null; no values are checked here.
     */
    private Integer documentControl;
    /**
     * satisId and altSatisId are independent Long values; nothing here links one to the other.
     */
    private Long satisId;
	private Long altSatisId; 
	private Integer orderSfaChn;

    
	public Integer getAppliedType() {
		return appliedType;
	}

	public void setAppliedType(Integer appliedType) {
		this.appliedType = appliedType;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Long getCustomerHighId() {
		return customerHighId;
	}

	public void setCustomerHighId(Long customerHighId) {
		this.customerHighId = customerHighId;
	}

	public Date getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(Date entryDate) {
		this.entryDate = entryDate;
	}

	public User getEntryUser() {
		return entryUser;
	}

	public void setEntryUser(User entryUser) {
		this.entryUser = entryUser;
	}

	public Long getId() {
		return id;
	}

	/**
	 * id is a Long and stays null for an order that has not been given one.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	public User getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(User modifyUser) {
		this.modifyUser = modifyUser;
	}

	public OrderPreferences getOrderPreferences() {
		return orderPreferences;
	}

	public void setOrderPreferences(OrderPreferences orderPreferences) {
		this.orderPreferences = orderPreferences;
	}

	public OrderType getOrderType() {
		return orderType;
	}

	public void setOrderType(OrderType orderType) {
		this.orderType = orderType;
	}

	public Product[] getProducts() {
		return products;
	}

	public void setProducts(Product[] products) {
		this.products = products;
	}

	public User getSalesRep() {
		return salesRep;
	}

	public void setSalesRep(User salesRep) {
		this.salesRep = salesRep;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getFormNo() {
        return formNo;
    }

    public void setFormNo(String formNo) {
        this.formNo = formNo;
    }

    /**
     * Returns the stored array itself; null means setDocuments was never called or was given null.
     */
    public Document[] getDocuments() {
        return documents;
    }

    public void setDocuments(Document[] documents) {
        this.documents = documents;
    }

	public Status getFlowStatus() {
		return flowStatus;
	}

	public void setFlowStatus(Status flowStatus) {
		this.flowStatus = flowStatus;
	}

	public String getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public String getServicePrice() {
		return servicePrice;
	}

	public void setServicePrice(String servicePrice) {
		this.servicePrice = servicePrice;
	}

	public CompanyCustomer getCompanyCustomer() {
		return companyCustomer;
	}

	public void setCompanyCustomer(CompanyCustomer companyCustomer) {
		this.companyCustomer = companyCustomer;
	}

	public PersonalCustomer getPersonalCustomer() {
		return personalCustomer;
	}

	public void setPersonalCustomer(PersonalCustomer personalCustomer) {
		this.personalCustomer = personalCustomer;
	}

	public Date getCustomerApplicationDate() {
		return customerApplicationDate;
	}

	public void setCustomerApplicationDate(Date customerApplicationDate) {
		this.customerApplicationDate = customerApplicationDate;
	}


	public ExternalTransactionInfo[] getExtTransactionInfo() {
		return extTransactionInfo;
	}

	public void setExtTransactionInfo(ExternalTransactionInfo[] extTransactionInfo) {
		this.extTransactionInfo = extTransactionInfo;
	}

	public String getBackOfficePolicy() {
		return backOfficePolicy;
	}

	public void setBackOfficePolicy(String backOfficePolicy) {
		this.backOfficePolicy = backOfficePolicy;
	}

	/**
	 * Returns whatever was last set, not the time of the call, and is null until setCurrentDate
	 * runs.
	 */
	public Date getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(Date currentDate) {
		this.currentDate = currentDate;
	}

	public Date getInitialRequestDate() {
		return initialRequestDate;
	}

	public void setInitialRequestDate(Date initialRequestDate) {
		this.initialRequestDate = initialRequestDate;
	}

	/**
	 * Returns the same Date object that was set, so changing it changes this order.
	 */
	public Date getPortingTime() {
		return portingTime;
	}

	public void setPortingTime(Date portingTime) {
		this.portingTime = portingTime;
	}

	public Date getSubmissionDate() {
		return submissionDate;
	}

	public void setSubmissionDate(Date submissionDate) {
		this.submissionDate = submissionDate;
	}
	
	public FollowUpDate[] getFollowUpDate() {
		return followUpDate;
	}

	/**
	 * Each FollowUpDate carries its own orderId; this setter does not set it to this order's id,
	 * so the two may differ.
	 */
	public void setFollowUpDate(FollowUpDate[] followUpDate) {
		this.followUpDate = followUpDate;
	}

    public Integer getDocumentControl() {
        return documentControl;
    }

    public void setDocumentControl(Integer documentControl) {
        this.documentControl = documentControl;
    }

	public Integer getOrderSfaChn() {
		return orderSfaChn;
	}

	/**
	 * orderSfaChn is stored as given, with no range or code check.
	 */
	public void setOrderSfaChn(Integer orderSfaChn) {
		this.orderSfaChn = orderSfaChn;
	}
	public Long getSatisId() {
		return satisId;
	}
	public void setSatisId(Long satisId) {
		this.satisId = satisId;
	}
	
	public Long getAltSatisId() {
		return altSatisId;
	}
	public void setAltSatisId(Long altSatisId) {
		this.altSatisId = altSatisId;
	}


}
