/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public class CompanyCustomer extends Customer implements java.io.Serializable {

	private Integer branchCount;
	private String companyName;
	private String registrationNo;
	private String registrationOffice;
	private Option employeeCount;
	private Option tradeArea;
	private PersonalCustomer authorizedPerson;
	private PersonalCustomer contactPerson;

	public CompanyCustomer() {
	}

	public Integer getBranchCount() {
		return branchCount;
	}

	public void setBranchCount(Integer branchCount) {
		this.branchCount = branchCount;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getRegistrationNo() {
		return registrationNo;
	}

	public void setRegistrationNo(String registrationNo) {
		this.registrationNo = registrationNo;
	}

	public String getRegistrationOffice() {
		return registrationOffice;
	}

	public void setRegistrationOffice(String registrationOffice) {
		this.registrationOffice = registrationOffice;
	}

	public Option getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(Option employeeCount) {
		this.employeeCount = employeeCount;
	}

	public Option getTradeArea() {
		return tradeArea;
	}

	public void setTradeArea(Option tradeArea) {
		this.tradeArea = tradeArea;
	}

	public PersonalCustomer getAuthorizedPerson() {
		return authorizedPerson;
	}

	public void setAuthorizedPerson(PersonalCustomer authorizedPerson) {
		this.authorizedPerson = authorizedPerson;
	}

	public PersonalCustomer getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(PersonalCustomer contactPerson) {
		this.contactPerson = contactPerson;
	}

	/** Axis type description: the XML names the bean serializer writes. */
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(CompanyCustomer.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", "CompanyCustomer"));
		field("branchCount", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("companyName", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("registrationNo", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("registrationOffice", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("employeeCount", "http://www.sysabex.com.tr/BO", "Option", false);
		field("tradeArea", "http://www.sysabex.com.tr/BO", "Option", false);
		field("authorizedPerson", "http://www.sysabex.com.tr/BO", "PersonalCustomer", false);
		field("contactPerson", "http://www.sysabex.com.tr/BO", "PersonalCustomer", false);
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
