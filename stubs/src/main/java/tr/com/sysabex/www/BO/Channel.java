/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public class Channel implements java.io.Serializable {

	private Integer channelUniqueId;
	private Integer costCenterId;
	private String dealerCode;
	private String description;
	private Integer id;
	private Integer responsibleDealerType;
	private Integer salesType;
	private String subAgent;
	private String subDealerCode;
	private String tamCustId;
	private String tboCustCode;
	private String tboCustId;

	public Channel() {
	}

	public Integer getChannelUniqueId() {
		return channelUniqueId;
	}

	public void setChannelUniqueId(Integer channelUniqueId) {
		this.channelUniqueId = channelUniqueId;
	}

	public Integer getCostCenterId() {
		return costCenterId;
	}

	public void setCostCenterId(Integer costCenterId) {
		this.costCenterId = costCenterId;
	}

	public String getDealerCode() {
		return dealerCode;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getResponsibleDealerType() {
		return responsibleDealerType;
	}

	public void setResponsibleDealerType(Integer responsibleDealerType) {
		this.responsibleDealerType = responsibleDealerType;
	}

	public Integer getSalesType() {
		return salesType;
	}

	public void setSalesType(Integer salesType) {
		this.salesType = salesType;
	}

	public String getSubAgent() {
		return subAgent;
	}

	public void setSubAgent(String subAgent) {
		this.subAgent = subAgent;
	}

	public String getSubDealerCode() {
		return subDealerCode;
	}

	public void setSubDealerCode(String subDealerCode) {
		this.subDealerCode = subDealerCode;
	}

	public String getTamCustId() {
		return tamCustId;
	}

	public void setTamCustId(String tamCustId) {
		this.tamCustId = tamCustId;
	}

	public String getTboCustCode() {
		return tboCustCode;
	}

	public void setTboCustCode(String tboCustCode) {
		this.tboCustCode = tboCustCode;
	}

	public String getTboCustId() {
		return tboCustId;
	}

	public void setTboCustId(String tboCustId) {
		this.tboCustId = tboCustId;
	}

	/** Axis type description: the XML names the bean serializer writes. */
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(Channel.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", "Channel"));
		field("channelUniqueId", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("costCenterId", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("dealerCode", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("description", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("id", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("responsibleDealerType", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("salesType", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("subAgent", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("subDealerCode", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("tamCustId", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("tboCustCode", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("tboCustId", "http://www.w3.org/2001/XMLSchema", "string", false);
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
