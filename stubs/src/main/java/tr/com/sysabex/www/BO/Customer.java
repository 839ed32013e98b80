/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public abstract class Customer implements java.io.Serializable {

	private Long id;
	private String taxNo;
	private String taxOffice;
	private Address[] addresses;
	private Address email;
	private Address fax;
	private Address gsm;
	private Address telephone;
	private java.util.Calendar entryDate;
	private java.util.Calendar modifyDate;
	private User entryUser;
	private User modifyUser;

	public Customer() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Address[] getAddresses() {
		return addresses;
	}

	public void setAddresses(Address[] addresses) {
		this.addresses = addresses;
	}

	public Address getEmail() {
		return email;
	}

	public void setEmail(Address email) {
		this.email = email;
	}

	public Address getFax() {
		return fax;
	}

	public void setFax(Address fax) {
		this.fax = fax;
	}

	public Address getGsm() {
		return gsm;
	}

	public void setGsm(Address gsm) {
		this.gsm = gsm;
	}

	public Address getTelephone() {
		return telephone;
	}

	public void setTelephone(Address telephone) {
		this.telephone = telephone;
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
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(Customer.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", "Customer"));
		field("id", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("taxNo", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("taxOffice", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("addresses", "http://www.sysabex.com.tr/BO", "Address", true);
		field("email", "http://www.sysabex.com.tr/BO", "Address", false);
		field("fax", "http://www.sysabex.com.tr/BO", "Address", false);
		field("gsm", "http://www.sysabex.com.tr/BO", "Address", false);
		field("telephone", "http://www.sysabex.com.tr/BO", "Address", false);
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

	/**
	 * This stub offers a serializer but no getDeserializer, equals or hashCode, all of which an
	 * Axis-generated bean has.
	 */
	public static org.apache.axis.encoding.Serializer getSerializer(String mechType, Class javaType, javax.xml.namespace.QName xmlType) {
		return new org.apache.axis.encoding.ser.BeanSerializer(javaType, xmlType, typeDesc);
	}

}
