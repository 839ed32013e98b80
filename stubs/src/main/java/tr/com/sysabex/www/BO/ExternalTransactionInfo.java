/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public class ExternalTransactionInfo implements java.io.Serializable {

	private Long id;
	private Long orderId;
	private Integer sourceTypeRef;
	private Integer status;
	private Integer systemRef;
	private Integer usageRef;
	private Integer usageTypeRef;
	private String value;

	public ExternalTransactionInfo() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Integer getSourceTypeRef() {
		return sourceTypeRef;
	}

	public void setSourceTypeRef(Integer sourceTypeRef) {
		this.sourceTypeRef = sourceTypeRef;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getSystemRef() {
		return systemRef;
	}

	public void setSystemRef(Integer systemRef) {
		this.systemRef = systemRef;
	}

	public Integer getUsageRef() {
		return usageRef;
	}

	public void setUsageRef(Integer usageRef) {
		this.usageRef = usageRef;
	}

	public Integer getUsageTypeRef() {
		return usageTypeRef;
	}

	public void setUsageTypeRef(Integer usageTypeRef) {
		this.usageTypeRef = usageTypeRef;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/** Axis type description: the XML names the bean serializer writes. */
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(ExternalTransactionInfo.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", "ExternalTransactionInfo"));
		field("id", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("orderId", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("sourceTypeRef", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("status", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("systemRef", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("usageRef", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("usageTypeRef", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("value", "http://www.w3.org/2001/XMLSchema", "string", false);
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
