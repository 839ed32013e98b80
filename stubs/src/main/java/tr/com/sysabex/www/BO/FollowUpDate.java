/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public class FollowUpDate implements java.io.Serializable {

	private Long followupDateId;
	private Long followupDateStatus;
	private Long followupDateTypeId;
	private String followupDateValue;
	private Long orderId;
	private Long productId;

	public FollowUpDate() {
	}

	public Long getFollowupDateId() {
		return followupDateId;
	}

	public void setFollowupDateId(Long followupDateId) {
		this.followupDateId = followupDateId;
	}

	public Long getFollowupDateStatus() {
		return followupDateStatus;
	}

	public void setFollowupDateStatus(Long followupDateStatus) {
		this.followupDateStatus = followupDateStatus;
	}

	public Long getFollowupDateTypeId() {
		return followupDateTypeId;
	}

	public void setFollowupDateTypeId(Long followupDateTypeId) {
		this.followupDateTypeId = followupDateTypeId;
	}

	public String getFollowupDateValue() {
		return followupDateValue;
	}

	public void setFollowupDateValue(String followupDateValue) {
		this.followupDateValue = followupDateValue;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	/** Axis type description: the XML names the bean serializer writes. */
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(FollowUpDate.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", "FollowUpDate"));
		field("followupDateId", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("followupDateStatus", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("followupDateTypeId", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("followupDateValue", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("orderId", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("productId", "http://www.w3.org/2001/XMLSchema", "long", false);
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
