/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public class Product implements java.io.Serializable {

	private Long id;
	private Long parentProductId;
	private Long gsmno;
	private Long faxno;
	private Integer distributorCode;
	private int paymentType;
	private int serviceType;
	private Status status;
	private Status flowStatus;
	private Reason reason;
	private Operator donorOperator;
	private Operator receiverOperator;
	private Address[] addresses;
	private Address billingAddress;
	private Address fixedBillingAddress;
	private Address contactTelephone;
	private Address email;
	private Address invoiceEMail;
	private FieldTracking[] fieldTracking;
	private FuzzyMatching fuzzyMatching;
	private ProductPreferences productPreferences;
	private ProductExternalDetails productExternalDetails;
	private java.util.Calendar entryDate;
	private java.util.Calendar modifyDate;
	private User entryUser;
	private User modifyUser;

	public Product() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getParentProductId() {
		return parentProductId;
	}

	public void setParentProductId(Long parentProductId) {
		this.parentProductId = parentProductId;
	}

	public Long getGsmno() {
		return gsmno;
	}

	public void setGsmno(Long gsmno) {
		this.gsmno = gsmno;
	}

	public Long getFaxno() {
		return faxno;
	}

	public void setFaxno(Long faxno) {
		this.faxno = faxno;
	}

	public Integer getDistributorCode() {
		return distributorCode;
	}

	public void setDistributorCode(Integer distributorCode) {
		this.distributorCode = distributorCode;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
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

	public Reason getReason() {
		return reason;
	}

	public void setReason(Reason reason) {
		this.reason = reason;
	}

	public Operator getDonorOperator() {
		return donorOperator;
	}

	public void setDonorOperator(Operator donorOperator) {
		this.donorOperator = donorOperator;
	}

	public Operator getReceiverOperator() {
		return receiverOperator;
	}

	public void setReceiverOperator(Operator receiverOperator) {
		this.receiverOperator = receiverOperator;
	}

	public Address[] getAddresses() {
		return addresses;
	}

	public void setAddresses(Address[] addresses) {
		this.addresses = addresses;
	}

	public Address getBillingAddress() {
		return billingAddress;
	}

	public void setBillingAddress(Address billingAddress) {
		this.billingAddress = billingAddress;
	}

	public Address getFixedBillingAddress() {
		return fixedBillingAddress;
	}

	public void setFixedBillingAddress(Address fixedBillingAddress) {
		this.fixedBillingAddress = fixedBillingAddress;
	}

	public Address getContactTelephone() {
		return contactTelephone;
	}

	public void setContactTelephone(Address contactTelephone) {
		this.contactTelephone = contactTelephone;
	}

	public Address getEmail() {
		return email;
	}

	public void setEmail(Address email) {
		this.email = email;
	}

	public Address getInvoiceEMail() {
		return invoiceEMail;
	}

	public void setInvoiceEMail(Address invoiceEMail) {
		this.invoiceEMail = invoiceEMail;
	}

	public FieldTracking[] getFieldTracking() {
		return fieldTracking;
	}

	public void setFieldTracking(FieldTracking[] fieldTracking) {
		this.fieldTracking = fieldTracking;
	}

	public FuzzyMatching getFuzzyMatching() {
		return fuzzyMatching;
	}

	public void setFuzzyMatching(FuzzyMatching fuzzyMatching) {
		this.fuzzyMatching = fuzzyMatching;
	}

	public ProductPreferences getProductPreferences() {
		return productPreferences;
	}

	public void setProductPreferences(ProductPreferences productPreferences) {
		this.productPreferences = productPreferences;
	}

	public ProductExternalDetails getProductExternalDetails() {
		return productExternalDetails;
	}

	public void setProductExternalDetails(ProductExternalDetails productExternalDetails) {
		this.productExternalDetails = productExternalDetails;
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
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(Product.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", "Product"));
		field("id", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("parentProductId", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("gsmno", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("faxno", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("distributorCode", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("paymentType", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("serviceType", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("status", "http://www.sysabex.com.tr/BO", "Status", false);
		field("flowStatus", "http://www.sysabex.com.tr/BO", "Status", false);
		field("reason", "http://www.sysabex.com.tr/BO", "Reason", false);
		field("donorOperator", "http://www.sysabex.com.tr/BO", "Operator", false);
		field("receiverOperator", "http://www.sysabex.com.tr/BO", "Operator", false);
		field("addresses", "http://www.sysabex.com.tr/BO", "Address", true);
		field("billingAddress", "http://www.sysabex.com.tr/BO", "Address", false);
		field("fixedBillingAddress", "http://www.sysabex.com.tr/BO", "Address", false);
		field("contactTelephone", "http://www.sysabex.com.tr/BO", "Address", false);
		field("email", "http://www.sysabex.com.tr/BO", "Address", false);
		field("invoiceEMail", "http://www.sysabex.com.tr/BO", "Address", false);
		field("fieldTracking", "http://www.sysabex.com.tr/BO", "FieldTracking", true);
		field("fuzzyMatching", "http://www.sysabex.com.tr/BO", "FuzzyMatching", false);
		field("productPreferences", "http://www.sysabex.com.tr/BO", "ProductPreferences", false);
		field("productExternalDetails", "http://www.sysabex.com.tr/BO", "ProductExternalDetails", false);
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
