/*
 * Stand-in for the back office's product-type-change message (outside code): the bean the
 * product-type-change flow fills and serialises with the Axis bean serializer before queueing it.
 */
package com.oracle.xmlns.xdb.OM;

public class UTDBO implements java.io.Serializable {

	private String barcode;
	private String callerType;
	private Integer channelId;
	private String contractId;
	private String dealerId;
	private String euiId;
	private String ipAddress;
	private String isOrtak;
	private String msisdn;
	private int ncst;
	private String newProductType;
	private String newTariffCode;
	private int nprd;
	private String oldProductType;
	private String operationCode;
	private tr.com.sysabex.www.BO.Order[] order;
	private String orderId;
	private String serviceType;
	private String systemId;
	private String tamCode;
	private String tboCode;
	private String touchId;
	private String transactionId;
	private String userId;

	public UTDBO() {
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getCallerType() {
		return callerType;
	}

	public void setCallerType(String callerType) {
		this.callerType = callerType;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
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

	public String getIsOrtak() {
		return isOrtak;
	}

	public void setIsOrtak(String isOrtak) {
		this.isOrtak = isOrtak;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public int getNcst() {
		return ncst;
	}

	public void setNcst(int ncst) {
		this.ncst = ncst;
	}

	public String getNewProductType() {
		return newProductType;
	}

	public void setNewProductType(String newProductType) {
		this.newProductType = newProductType;
	}

	public String getNewTariffCode() {
		return newTariffCode;
	}

	public void setNewTariffCode(String newTariffCode) {
		this.newTariffCode = newTariffCode;
	}

	public int getNprd() {
		return nprd;
	}

	public void setNprd(int nprd) {
		this.nprd = nprd;
	}

	public String getOldProductType() {
		return oldProductType;
	}

	public void setOldProductType(String oldProductType) {
		this.oldProductType = oldProductType;
	}

	public String getOperationCode() {
		return operationCode;
	}

	public void setOperationCode(String operationCode) {
		this.operationCode = operationCode;
	}

	public tr.com.sysabex.www.BO.Order[] getOrder() {
		return order;
	}

	public void setOrder(tr.com.sysabex.www.BO.Order[] order) {
		this.order = order;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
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

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/** Axis type description: the XML names the bean serializer writes. */
	private static final org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(UTDBO.class, true);

	static {
		typeDesc.setXmlType(new javax.xml.namespace.QName("http://xmlns.oracle.com/xdb/OM", ">UTDBO"));
		field("barcode", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("callerType", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("channelId", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("contractId", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("dealerId", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("euiId", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("ipAddress", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("isOrtak", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("msisdn", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("ncst", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("newProductType", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("newTariffCode", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("nprd", "http://www.w3.org/2001/XMLSchema", "int", false);
		field("oldProductType", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("operationCode", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("order", "http://xmlns.oracle.com/xdb/OM", "Order", true);
		field("orderId", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("serviceType", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("systemId", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("tamCode", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("tboCode", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("touchId", "http://www.w3.org/2001/XMLSchema", "string", false);
		field("transactionId", "http://www.w3.org/2001/XMLSchema", "string", false);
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
