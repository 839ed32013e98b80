/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public class Order implements java.io.Serializable {

	private Long id;
	private Integer appliedType;
	private Long customerHighId;
	private String exchangeType;
	private String formNo;
	private String servicePrice;
	private String backOfficePolicy;
	private OrderType orderType;
	private OrderPreferences orderPreferences;
	private Status status;
	private Status flowStatus;
	private Customer customer;
	private PersonalCustomer personalCustomer;
	private CompanyCustomer companyCustomer;
	private java.util.Calendar customerApplicationDate;
	private User salesRep;
	private FollowUpDate[] followUpDate;
	private ExternalTransactionInfo[] extTransactionInfo;
	private Product[] products;
	private java.util.Calendar entryDate;
	private java.util.Calendar modifyDate;
	private User entryUser;
	private User modifyUser;

	public Order() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getAppliedType() {
		return appliedType;
	}

	public void setAppliedType(Integer appliedType) {
		this.appliedType = appliedType;
	}

	public Long getCustomerHighId() {
		return customerHighId;
	}

	public void setCustomerHighId(Long customerHighId) {
		this.customerHighId = customerHighId;
	}

	public String getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public String getFormNo() {
		return formNo;
	}

	public void setFormNo(String formNo) {
		this.formNo = formNo;
	}

	public String getServicePrice() {
		return servicePrice;
	}

	public void setServicePrice(String servicePrice) {
		this.servicePrice = servicePrice;
	}

	public String getBackOfficePolicy() {
		return backOfficePolicy;
	}

	public void setBackOfficePolicy(String backOfficePolicy) {
		this.backOfficePolicy = backOfficePolicy;
	}

	public OrderType getOrderType() {
		return orderType;
	}

	public void setOrderType(OrderType orderType) {
		this.orderType = orderType;
	}

	public OrderPreferences getOrderPreferences() {
		return orderPreferences;
	}

	public void setOrderPreferences(OrderPreferences orderPreferences) {
		this.orderPreferences = orderPreferences;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public Status getFlowStatus() {
		return flowStatus;
	}

	public void setFlowStatus(Status flowStatus) {
		this.flowStatus = flowStatus;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public PersonalCustomer getPersonalCustomer() {
		return personalCustomer;
	}

	public void setPersonalCustomer(PersonalCustomer personalCustomer) {
		this.personalCustomer = personalCustomer;
	}

	public CompanyCustomer getCompanyCustomer() {
		return companyCustomer;
	}

	public void setCompanyCustomer(CompanyCustomer companyCustomer) {
		this.companyCustomer = companyCustomer;
	}

	public java.util.Calendar getCustomerApplicationDate() {
		return customerApplicationDate;
	}

	public void setCustomerApplicationDate(java.util.Calendar customerApplicationDate) {
		this.customerApplicationDate = customerApplicationDate;
	}

	public User getSalesRep() {
		return salesRep;
	}

	public void setSalesRep(User salesRep) {
		this.salesRep = salesRep;
	}

	public FollowUpDate[] getFollowUpDate() {
		return followUpDate;
	}

	public void setFollowUpDate(FollowUpDate[] followUpDate) {
		this.followUpDate = followUpDate;
	}

	public ExternalTransactionInfo[] getExtTransactionInfo() {
		return extTransactionInfo;
	}

	public void setExtTransactionInfo(ExternalTransactionInfo[] extTransactionInfo) {
		this.extTransactionInfo = extTransactionInfo;
	}

	public Product[] getProducts() {
		return products;
	}

	public void setProducts(Product[] products) {
		this.products = products;
	}

	public java.util.Calendar getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(java.util.Calendar entryDate) {
		this.entryDate = entryDate;
	}

	public java.util.Calendar getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(java.util.Calendar modifyDate) {
		this.modifyDate = modifyDate;
	}

	public User getEntryUser() {
		return entryUser;
	}

	public void setEntryUser(User entryUser) {
		this.entryUser = entryUser;
	}

	public User getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(User modifyUser) {
		this.modifyUser = modifyUser;
	}

	/** Axis type description: the XML names the bean serializer writes. */
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(Order.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", "Order"));
		field("id", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("appliedType", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("customerHighId", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("exchangeType", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("formNo", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("servicePrice", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("backOfficePolicy", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("orderType", "http://www.sysabex.com.tr/BO", "OrderType", false);
		field("orderPreferences", "http://www.sysabex.com.tr/BO", "OrderPreferences", false);
		field("status", "http://www.sysabex.com.tr/BO", "Status", false);
		field("flowStatus", "http://www.sysabex.com.tr/BO", "Status", false);
		field("customer", "http://www.sysabex.com.tr/BO", "Customer", false);
		field("personalCustomer", "http://www.sysabex.com.tr/BO", "PersonalCustomer", false);
		field("companyCustomer", "http://www.sysabex.com.tr/BO", "CompanyCustomer", false);
		field("customerApplicationDate", "http://www.w3.org/2001/XMLSchema", "dateTime", false);
		field("salesRep", "http://www.sysabex.com.tr/BO", "User", false);
		field("followUpDate", "http://www.sysabex.com.tr/BO", "FollowUpDate", true);
		field("extTransactionInfo", "http://www.sysabex.com.tr/BO", "ExternalTransactionInfo", true);
		field("products", "http://www.sysabex.com.tr/BO", "Product", true);
		field("entryDate", "http://www.w3.org/2001/XMLSchema", "dateTime", false);
		field("modifyDate", "http://www.w3.org/2001/XMLSchema", "dateTime", false);
		field("entryUser", "http://www.sysabex.com.tr/BO", "User", false);
		field("modifyUser", "http://www.sysabex.com.tr/BO", "User", false);
	}

	private static void field(String name, String typeNs, String type, boolean many) {
		org.apache.axis.description.ElementDesc e = new org.apache.axis.description.ElementDesc();
		e.setFieldName(name);
		e.setXmlName(new javax.xml.namespace.QName("", name));
		e.setXmlType(new javax.xml.namespace.QName(typeNs, type));
		e.setMinOccurs(0);
		e.setNillable(true);
		e.setMaxOccursUnbounded(many);
		typeDesc.addFieldDesc(e);
	}

	public static org.apache.axis.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}

	public static org.apache.axis.encoding.Serializer getSerializer(String mechType, Class javaType, javax.xml.namespace.QName xmlType) {
		return new org.apache.axis.encoding.ser.BeanSerializer(javaType, xmlType, typeDesc);
	}

}
