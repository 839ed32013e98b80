/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public class Ucge_Input implements java.io.Serializable {

	private String callerType;
	private String channel;
	private String dealerId;
	private String euiId;
	private String ipAddress;
	private String operation_Code;
	private Order order;
	private long orderId;
	private String processType;
	private String system_Id;
	private String tamCode;
	private String tboCode;
	private String touchId;
	private String transaction_Date;
	private String transaction_Id;
	private Ucge ucgeReq;
	private String userId;

	public Ucge_Input() {
	}

	public String getCallerType() {
		return callerType;
	}

	public void setCallerType(String callerType) {
		this.callerType = callerType;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getDealerId() {
		return dealerId;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public String getEuiId() {
		return euiId;
	}

	public void setEuiId(String euiId) {
		this.euiId = euiId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getOperation_Code() {
		return operation_Code;
	}

	public void setOperation_Code(String operation_Code) {
		this.operation_Code = operation_Code;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public String getProcessType() {
		return processType;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public String getSystem_Id() {
		return system_Id;
	}

	public void setSystem_Id(String system_Id) {
		this.system_Id = system_Id;
	}

	public String getTamCode() {
		return tamCode;
	}

	public void setTamCode(String tamCode) {
		this.tamCode = tamCode;
	}

	public String getTboCode() {
		return tboCode;
	}

	public void setTboCode(String tboCode) {
		this.tboCode = tboCode;
	}

	public String getTouchId() {
		return touchId;
	}

	public void setTouchId(String touchId) {
		this.touchId = touchId;
	}

	public String getTransaction_Date() {
		return transaction_Date;
	}

	public void setTransaction_Date(String transaction_Date) {
		this.transaction_Date = transaction_Date;
	}

	public String getTransaction_Id() {
		return transaction_Id;
	}

	public void setTransaction_Id(String transaction_Id) {
		this.transaction_Id = transaction_Id;
	}

	public Ucge getUcgeReq() {
		return ucgeReq;
	}

	public void setUcgeReq(Ucge ucgeReq) {
		this.ucgeReq = ucgeReq;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/** Axis type description: the XML names the bean serializer writes. */
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(Ucge_Input.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", ">ucge_Input"));
		field("callerType", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("channel", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("dealerId", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("euiId", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("ipAddress", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("operation_Code", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("order", "http://www.sysabex.com.tr/BO", "Order", false);
		field("orderId", "http://www.w3.org/2001/XMLSchema", "long", false);
		field("processType", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("system_Id", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("tamCode", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("tboCode", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("touchId", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("transaction_Date", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("transaction_Id", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("ucgeReq", "http://www.sysabex.com.tr/BO", "Ucge", false);
		field("userId", "http://www.w3.org/2001/XMLSchema", "string", false);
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
