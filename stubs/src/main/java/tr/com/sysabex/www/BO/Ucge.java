/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public class Ucge implements java.io.Serializable {

	private String evrak;
	private String msisdn;
	private Uccs_service[] uccs_services;

	public Ucge() {
	}

	public String getEvrak() {
		return evrak;
	}

	public void setEvrak(String evrak) {
		this.evrak = evrak;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public Uccs_service[] getUccs_services() {
		return uccs_services;
	}

	public void setUccs_services(Uccs_service[] uccs_services) {
		this.uccs_services = uccs_services;
	}

	/** Axis type description: the XML names the bean serializer writes. */
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(Ucge.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", "Ucge"));
		field("evrak", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("msisdn", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("uccs_services", "http://www.sysabex.com.tr/BO", "Uccs_service", true);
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
