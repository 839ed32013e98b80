/*
 * An order and what is attached to it: audit users and dates, the customer, its type, two
 * statuses, products, documents, external transaction values, follow-up dates and links to related
 * orders. Besides plain accessors it offers a few derived reads: one external transaction value
 * looked up by four reference ids, the customer narrowed to its personal or company subtype, a
 * '#'-joined list of document type ids, and the last user to touch the order. clone builds a new
 * Order field by field through the setters, sharing the referenced objects rather than copying
 * them.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Order Entity Bean 
 */
public class Order implements Serializable, Cloneable {

	private static final long serialVersionUID = -3358335818776426261L;

	private Long id;

	private Date entryDate;
	
	private User entryUser;

	private Date modifyDate;
	
	private User modifyUser;
	
	private ProcessStrategy processStrategy;
	
	private Customer customer;
	
	private OrderType orderType;
	
	private Status status;
	
	private Status flowStatus;

	private Product[] products;
	
	private Long customerHighId;
	
	private OrderPreferences orderPreferences;
	
	private Integer appliedType;
	
	private User salesRep;
	
	private String formNo;
	
	private String servicePrice;
	
	private String exchangeType;
	
	private BarCodeInfo barCodeInfo;
	
	private Document[] documents;
	
	private ExternalTransactionInfo[] extTransactionInfo;

    private Date customerApplicationDate;
    private String backOfficePolicy;
    /**
     * setPersonalCustomer and setCompanyCustomer write these two fields, but the matching getters
     * derive their result from customer instead. Apart from clone, nothing shown reads these
     * fields back.
     */
    private PersonalCustomer personalCustomer;
    private CompanyCustomer companyCustomer;
    private Date submissionDate;
    private Date initialRequestDate;
    private Date currentDate;
    private Date portingTime;
    private FollowUpDate[] followUpDate;

    //Manage other order,
    private OrderRelation[] parentRelations = new OrderRelation[0];
    /**
     * Both relation arrays start empty rather than null, so a new Order can be looped over without
     * a null check, until a setter stores null.
     */
    private OrderRelation[] childRelations = new OrderRelation[0];
    
    private Integer documentControl;
    
    private Long satisId;
    private Long altSatisId;
    private Integer orderSfaChn;
    
	
    public Order() {
		
	}
    
	public Integer getOrderSfaChn() {
		return orderSfaChn;
	}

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

	public String getFormNo() {
		return formNo;
	}

	public void setFormNo(String formNo) {
		this.formNo = formNo;
	}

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

	public BarCodeInfo getBarCodeInfo() {
		return barCodeInfo;
	}

	public void setBarCodeInfo(BarCodeInfo barCodeInfo) {
		this.barCodeInfo = barCodeInfo;
	}

	public ExternalTransactionInfo[] getExtTransactionInfo() {
		return extTransactionInfo;
	}

	public void setExtTransactionInfo(ExternalTransactionInfo[] extTransactionInfo) {
		this.extTransactionInfo = extTransactionInfo;
	}


    public Date getCustomerApplicationDate() {
        return customerApplicationDate;
    }

    public void setCustomerApplicationDate(Date customerApplicationDate) {
        this.customerApplicationDate = customerApplicationDate;
    }

    public Integer getAppliedType() { return appliedType; }

    public void setAppliedType(Integer appliedType) { this.appliedType = appliedType; }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Long getCustomerHighId() { return customerHighId; }

    public void setCustomerHighId(Long customerHighId) { this.customerHighId = customerHighId; }
    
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

    /**
     * Scans extTransactionInfo in order and returns the value of the first element whose system,
     * usage, usage type and source type refs equal the four arguments.
     */
    public String getExternalTransactionInfo(int EXTERNAL_SYSTEM_REF, int EXTERNAL_USAGE_REF, int EXTERNAL_USAGE_TYPE_REF, int GENERATE_SOURCE_TYPE_REF) {
        if (getExtTransactionInfo() != null) {
            // The getter is called again on each pass, but it returns the same field, so this
            // walks one array from index 0.
            for (int i=0;i<getExtTransactionInfo().length;i++) {
                ExternalTransactionInfo el = getExtTransactionInfo()[i];
                // All four refs must match. The first match wins, so any later duplicate is never
                // returned. Each ref is unboxed with intValue, so a null element or a null ref
                // among the scanned elements throws NullPointerException.
                if (el.getSystemRef().intValue() == EXTERNAL_SYSTEM_REF && el.getUsageRef().intValue() == EXTERNAL_USAGE_REF && el.getUsageTypeRef().intValue() == EXTERNAL_USAGE_TYPE_REF && el.getSourceTypeRef().intValue() == GENERATE_SOURCE_TYPE_REF) {
                    return el.getValue();
                }
            }
        }
        // Reached when the array is null, empty, or has no element that matches all four refs.
        return null;
    }

    public String getBackOfficePolicy() {
        return backOfficePolicy;
    }

    public void setBackOfficePolicy(String backOfficePolicy) {
        this.backOfficePolicy = backOfficePolicy;
    }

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

    public void setCompanyCustomer(CompanyCustomer companyCustomer) {
        this.companyCustomer = companyCustomer;
    }

    public void setPersonalCustomer(PersonalCustomer personalCustomer) {
        this.personalCustomer = personalCustomer;
    }

    /**
     * Reads customer, not the personalCustomer field. It returns customer cast when it is a
     * PersonalCustomer, and null otherwise, including when customer is null or a CompanyCustomer.
     */
    public PersonalCustomer getPersonalCustomer() {
        if (this.customer instanceof PersonalCustomer) {
            return (PersonalCustomer) this.customer;
        }
        return null;
    }

    /**
     * The same rule for CompanyCustomer: customer is returned cast when it is one, and null
     * otherwise.
     */
    public CompanyCustomer getCompanyCustomer() {
        if (this.customer instanceof CompanyCustomer) {
            return (CompanyCustomer) this.customer;
        }
        return null;
    }

    /**
     * Appends each document's type id followed by '#'; e.g. type ids 4 and 17 give "4#17#" with a
     * trailing separator. A null or empty documents array gives the empty string.
     */
    public String getDocumentTypeIdsAsString() {
        String tamDocIds = "";
        Document[] documents = this.getDocuments();
        if( documents != null ) {
            for( int k=0; k< documents.length; ++k) {
                tamDocIds += documents[k].getDocumentTypeId()+"#";
            }
        }
        return tamDocIds;
    }

    /**
     * Prefers modifyUser only when it exists and has a non-null username. Otherwise it falls back
     * to entryUser, which can itself be null.
     */
    public User findLastModifiedUser() {
        if (this.getModifyUser() != null && this.getModifyUser().getUsername() != null)
            return this.getModifyUser();
        else
            return this.getEntryUser();
    }

    /**
     * Returns null when findLastModifiedUser yields no user. Otherwise it returns that user's
     * username, which can still be null when entryUser was chosen.
     */
    public String findLastModifiedUserName() {
    	String userName = null;
        User user = findLastModifiedUser();
        if(user != null) {
        	userName = user.getUsername();
        }
    	return userName;
    }
    public FollowUpDate[] getFollowUpDate() {
        return followUpDate;
    }

    public void setFollowUpDate(FollowUpDate[] followUpDate) {
        this.followUpDate = followUpDate;
    }
    
	/**
	 * Builds the copy through the no-arg constructor and setters instead of super.clone, so the
	 * declared CloneNotSupportedException is never thrown here. Only the fields set below carry
	 * over. formNo, processStrategy and documentControl stay null, and the relation arrays stay
	 * empty. Values are copied by reference, so both orders share the same Date, User, Customer,
	 * Status and array objects, and a change made through either is visible in both.
	 */
	public Object clone() throws CloneNotSupportedException {
    	Order clonedOrder = new Order();
    	clonedOrder.setAppliedType(this.appliedType);
    	clonedOrder.setBackOfficePolicy(this.backOfficePolicy);
    	clonedOrder.setBarCodeInfo(this.barCodeInfo);
    	clonedOrder.setCompanyCustomer(this.companyCustomer);
    	clonedOrder.setCurrentDate(this.currentDate);
    	// customer is copied alongside the companyCustomer and personalCustomer fields, so the
    	// clone's getPersonalCustomer and getCompanyCustomer return the same objects as this
    	// order's.
    	clonedOrder.setCustomer(this.customer);
    	clonedOrder.setCustomerApplicationDate(this.customerApplicationDate);
    	clonedOrder.setCustomerHighId(this.customerHighId);
    	clonedOrder.setDocuments(this.documents);
    	clonedOrder.setEntryDate(this.entryDate);
    	clonedOrder.setEntryUser(this.entryUser);
    	clonedOrder.setExchangeType(this.exchangeType);
    	clonedOrder.setExtTransactionInfo(this.extTransactionInfo);
    	clonedOrder.setFlowStatus(this.flowStatus);
    	clonedOrder.setFollowUpDate(this.followUpDate);
    	clonedOrder.setId(this.id);
    	clonedOrder.setInitialRequestDate(this.initialRequestDate);
    	clonedOrder.setModifyUser(this.modifyUser);
    	clonedOrder.setModifyDate(this.modifyDate);
    	clonedOrder.setOrderPreferences(this.orderPreferences);
    	clonedOrder.setOrderType(this.orderType);
    	clonedOrder.setPersonalCustomer(this.personalCustomer);
    	clonedOrder.setPortingTime(this.portingTime);
    	// products are not copied, only an empty array of the same length is set, or null if unset
    	clonedOrder.setProducts(this.products == null ? null : new Product[this.products.length]);
    	clonedOrder.setSalesRep(this.salesRep);
    	clonedOrder.setServicePrice(this.servicePrice);
    	clonedOrder.setStatus(this.status);
    	clonedOrder.setSubmissionDate(this.submissionDate);
    	clonedOrder.setAltSatisId(this.altSatisId);
    	clonedOrder.setSatisId(this.satisId);
    	clonedOrder.setOrderSfaChn(this.orderSfaChn);
    	return clonedOrder;
    }

	public OrderRelation[] getParentRelations() {
		return parentRelations;
	}

	public void setParentRelations(OrderRelation[] parentRelations) {
		this.parentRelations = parentRelations;
	}

	public OrderRelation[] getChildRelations() {
		return childRelations;
	}

	public void setChildRelations(OrderRelation[] childRelations) {
		this.childRelations = childRelations;
	}

	public ProcessStrategy getProcessStrategy() {
		return processStrategy;
	}

	public void setProcessStrategy(ProcessStrategy processStrategy) {
		this.processStrategy = processStrategy;
	}

	public Integer getDocumentControl() {
		return documentControl;
	}

	public void setDocumentControl(Integer documentControl) {
		this.documentControl = documentControl;
	}
       

}
