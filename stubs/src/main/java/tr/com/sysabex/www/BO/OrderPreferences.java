/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public class OrderPreferences implements java.io.Serializable {

	private boolean isSameAddress;
	private boolean isSameEquipment;
	private boolean isSameProductPreferences;
	private boolean isSameRatePlan;

	public OrderPreferences() {
	}

	public boolean getIsSameAddress() {
		return isSameAddress;
	}

	public void setIsSameAddress(boolean isSameAddress) {
		this.isSameAddress = isSameAddress;
	}

	public boolean getIsSameEquipment() {
		return isSameEquipment;
	}

	public void setIsSameEquipment(boolean isSameEquipment) {
		this.isSameEquipment = isSameEquipment;
	}

	public boolean getIsSameProductPreferences() {
		return isSameProductPreferences;
	}

	public void setIsSameProductPreferences(boolean isSameProductPreferences) {
		this.isSameProductPreferences = isSameProductPreferences;
	}

	public boolean getIsSameRatePlan() {
		return isSameRatePlan;
	}

	public void setIsSameRatePlan(boolean isSameRatePlan) {
		this.isSameRatePlan = isSameRatePlan;
	}

	/** Axis type description: the XML names the bean serializer writes. */
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(OrderPreferences.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", "OrderPreferences"));
		field("isSameAddress", "http://www.w3.org/2001/XMLSchema", "boolean", false);
		field("isSameEquipment", "http://www.w3.org/2001/XMLSchema", "boolean", false);
		field("isSameProductPreferences", "http://www.w3.org/2001/XMLSchema", "boolean", false);
		field("isSameRatePlan", "http://www.w3.org/2001/XMLSchema", "boolean", false);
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
