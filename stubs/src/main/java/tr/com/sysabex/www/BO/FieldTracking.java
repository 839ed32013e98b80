/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public class FieldTracking implements java.io.Serializable {

	private Long customerId;
	private FieldType fieldInfo;
	private Long fieldTrackingId;
	private String newValue;
	private String oldValue;
	private Long productId;
	private Integer ratio;
	private long trackingType;

	public FieldTracking() {
	}

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public FieldType getFieldInfo() {
		return fieldInfo;
	}

	public void setFieldInfo(FieldType fieldInfo) {
		this.fieldInfo = fieldInfo;
	}

	public Long getFieldTrackingId() {
		return fieldTrackingId;
	}

	public void setFieldTrackingId(Long fieldTrackingId) {
		this.fieldTrackingId = fieldTrackingId;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public Integer getRatio() {
		return ratio;
	}

	public void setRatio(Integer ratio) {
		this.ratio = ratio;
	}

	public long getTrackingType() {
		return trackingType;
	}

	public void setTrackingType(long trackingType) {
		this.trackingType = trackingType;
	}

	/** Axis type description: the XML names the bean serializer writes. */
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(FieldTracking.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", "FieldTracking"));
		field("customerId", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("fieldInfo", "http://www.sysabex.com.tr/BO", "FieldType", false);
		field("fieldTrackingId", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("newValue", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("oldValue", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("productId", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("ratio", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("trackingType", "http://www.w3.org/2001/XMLSchema", "long", false);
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
