/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public class Address implements java.io.Serializable {

	private Integer addresRefType;
	private String address1;
	private String address2;
	private String address3;
	private Integer city;
	private Integer country;
	private String postalCode;
	private java.util.Calendar entryDate;
	private java.util.Calendar modifyDate;
	private User entryUser;
	private User modifyUser;

	public Address() {
	}

	public Integer getAddresRefType() {
		return addresRefType;
	}

	public void setAddresRefType(Integer addresRefType) {
		this.addresRefType = addresRefType;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getAddress3() {
		return address3;
	}

	public void setAddress3(String address3) {
		this.address3 = address3;
	}

	public Integer getCity() {
		return city;
	}

	public void setCity(Integer city) {
		this.city = city;
	}

	public Integer getCountry() {
		return country;
	}

	public void setCountry(Integer country) {
		this.country = country;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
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
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(Address.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", "Address"));
		field("addresRefType", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("address1", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("address2", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("address3", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("city", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("country", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("postalCode", "http://www.w3.org/2001/XMLSchema", "string", false);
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
	 * This stub offers only a serializer. An Axis-generated bean also has getDeserializer, equals
	 * and hashCode.
	 */
	public static org.apache.axis.encoding.Serializer getSerializer(String mechType, Class javaType, javax.xml.namespace.QName xmlType) {
		return new org.apache.axis.encoding.ser.BeanSerializer(javaType, xmlType, typeDesc);
	}

}
