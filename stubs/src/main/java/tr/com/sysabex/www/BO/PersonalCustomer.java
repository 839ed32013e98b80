/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public class PersonalCustomer extends Customer implements java.io.Serializable {

	private String firstName;
	private String lastName;
	private String secondName;
	private Option education;
	private Option profession;
	private Option title;
	private IdInfo idInfo;

	public PersonalCustomer() {
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getSecondName() {
		return secondName;
	}

	public void setSecondName(String secondName) {
		this.secondName = secondName;
	}

	public Option getEducation() {
		return education;
	}

	public void setEducation(Option education) {
		this.education = education;
	}

	public Option getProfession() {
		return profession;
	}

	public void setProfession(Option profession) {
		this.profession = profession;
	}

	public Option getTitle() {
		return title;
	}

	public void setTitle(Option title) {
		this.title = title;
	}

	public IdInfo getIdInfo() {
		return idInfo;
	}

	public void setIdInfo(IdInfo idInfo) {
		this.idInfo = idInfo;
	}

	/** Axis type description: the XML names the bean serializer writes. */
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(PersonalCustomer.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", "PersonalCustomer"));
		field("firstName", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("lastName", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("secondName", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("education", "http://www.sysabex.com.tr/BO", "Option", false);
		field("profession", "http://www.sysabex.com.tr/BO", "Option", false);
		field("title", "http://www.sysabex.com.tr/BO", "Option", false);
		field("idInfo", "http://www.sysabex.com.tr/BO", "IdInfo", false);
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
