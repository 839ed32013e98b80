/*
 * Stand-in for the back-office order schema (outside code): a message bean the order flows fill
 * and serialise with the Axis bean serializer before queueing it to the back office.
 */
package tr.com.sysabex.www.BO;

public class Status implements java.io.Serializable {

	private Integer id;
	private String description;
	private String errorCode;
	private String errorDescription;
	private String exceptionDescription;
	private Integer exceptionId;
	private Integer flowExceptionFailedId;
	private Integer flowFailedId;
	private Integer flowSuccessId;
	private Integer mainFlowStopper;
	private boolean orderBased;
	private Integer portAcknowledgeId;
	private String portMessageDescription;
	private String processDescription;
	private Integer processExceptionFailedId;
	private Integer processFailedId;
	private Integer processId;
	private Integer processSuccessId;
	private Integer switchProcessBase;
	private String userDescription;

	public Status() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public String getExceptionDescription() {
		return exceptionDescription;
	}

	public void setExceptionDescription(String exceptionDescription) {
		this.exceptionDescription = exceptionDescription;
	}

	public Integer getExceptionId() {
		return exceptionId;
	}

	public void setExceptionId(Integer exceptionId) {
		this.exceptionId = exceptionId;
	}

	public Integer getFlowExceptionFailedId() {
		return flowExceptionFailedId;
	}

	public void setFlowExceptionFailedId(Integer flowExceptionFailedId) {
		this.flowExceptionFailedId = flowExceptionFailedId;
	}

	public Integer getFlowFailedId() {
		return flowFailedId;
	}

	public void setFlowFailedId(Integer flowFailedId) {
		this.flowFailedId = flowFailedId;
	}

	public Integer getFlowSuccessId() {
		return flowSuccessId;
	}

	public void setFlowSuccessId(Integer flowSuccessId) {
		this.flowSuccessId = flowSuccessId;
	}

	public Integer getMainFlowStopper() {
		return mainFlowStopper;
	}

	public void setMainFlowStopper(Integer mainFlowStopper) {
		this.mainFlowStopper = mainFlowStopper;
	}

	public boolean getOrderBased() {
		return orderBased;
	}

	public void setOrderBased(boolean orderBased) {
		this.orderBased = orderBased;
	}

	public Integer getPortAcknowledgeId() {
		return portAcknowledgeId;
	}

	public void setPortAcknowledgeId(Integer portAcknowledgeId) {
		this.portAcknowledgeId = portAcknowledgeId;
	}

	public String getPortMessageDescription() {
		return portMessageDescription;
	}

	public void setPortMessageDescription(String portMessageDescription) {
		this.portMessageDescription = portMessageDescription;
	}

	public String getProcessDescription() {
		return processDescription;
	}

	public void setProcessDescription(String processDescription) {
		this.processDescription = processDescription;
	}

	public Integer getProcessExceptionFailedId() {
		return processExceptionFailedId;
	}

	public void setProcessExceptionFailedId(Integer processExceptionFailedId) {
		this.processExceptionFailedId = processExceptionFailedId;
	}

	public Integer getProcessFailedId() {
		return processFailedId;
	}

	public void setProcessFailedId(Integer processFailedId) {
		this.processFailedId = processFailedId;
	}

	public Integer getProcessId() {
		return processId;
	}

	public void setProcessId(Integer processId) {
		this.processId = processId;
	}

	public Integer getProcessSuccessId() {
		return processSuccessId;
	}

	public void setProcessSuccessId(Integer processSuccessId) {
		this.processSuccessId = processSuccessId;
	}

	public Integer getSwitchProcessBase() {
		return switchProcessBase;
	}

	public void setSwitchProcessBase(Integer switchProcessBase) {
		this.switchProcessBase = switchProcessBase;
	}

	public String getUserDescription() {
		return userDescription;
	}

	public void setUserDescription(String userDescription) {
		this.userDescription = userDescription;
	}

	/** Axis type description: the XML names the bean serializer writes. */
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(Status.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.sysabex.com.tr/BO", "Status"));
		field("id", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("description", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("errorCode", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("errorDescription", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("exceptionDescription", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("exceptionId", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("flowExceptionFailedId", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("flowFailedId", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("flowSuccessId", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("mainFlowStopper", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("orderBased", "http://www.w3.org/2001/XMLSchema", "boolean", false);
		field("portAcknowledgeId", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("portMessageDescription", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("processDescription", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("processExceptionFailedId", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("processFailedId", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("processId", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("processSuccessId", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("switchProcessBase", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("userDescription", "http://www.w3.org/2001/XMLSchema", "string", false);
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
