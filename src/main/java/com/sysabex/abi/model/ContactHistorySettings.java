package com.sysabex.abi.model;

import java.util.Date;

/**
 * Unlike the other model classes, this one is not Serializable. A non-null instance in a
 * non-transient field of an object being serialized makes serialization throw
 * NotSerializableException.
 */
public class ContactHistorySettings {
	/**
	 * opId and opDtlId are primitive ints that read 0 when never set and cannot express absence.
	 * The Integer fields below read null instead.
	 */
	private int opId;
	private int opDtlId;
	private String chLogDescription;
	private String inOutBound;
	private String callType;
	private String channelEnumType;
	private String appName;
	private String appKey;
	private Integer reasonId;
	private Date processDate;
	private Integer salesResponsibleType;
	private String subDealerCode;
	private Date createDate;
	private String employeeId;
	private Integer employeeType;
	
	public String getEmployeeId() {
		return employeeId;
	}
	
	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
	
	public Integer getEmployeeType() {
		return employeeType;
	}
	
	public void setEmployeeType(Integer employeeType) {
		// employeeType accepts any Integer, including null, with no check against employeeId.
		this.employeeType = employeeType;
	}
	
	public String getAppKey() {
		return appKey;
	}
	
	public void setAppKey(String appKey) {
		// appKey and appName are stored as given; nothing here ties one to the other.
		this.appKey = appKey;
	}
	
	public String getAppName() {
		return appName;
	}
	
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	/**
	 * @return returns the opId
	 */
	public int getOpId() {
		return opId;
	}
	
	/**
	 * @param opId sets the operationId
	 */
	public void setOpId(int opId) {
		this.opId = opId;
	}
	
	/**
	 * @return returns the opDtlId
	 */
	public int getOpDtlId() {
		return opDtlId;
	}
	
	/**
	 * @param opDtlId : sets the subOperationId
	 */
	public void setOpDtlId(int opDtlId) {
		this.opDtlId = opDtlId;
	}
	
	/**
	 * 
	 * @return returns the :chLogDescription
	 */
	public String getChLogDescription() {
		return chLogDescription;
	}
	
	/**
	 * 
	 * @param chLogDescription : sets the channelLog Description
	 */
	public void setChLogDescription(String chLogDescription) {
		this.chLogDescription = chLogDescription;
	}
	
	/**
	 * 
	 * @return :in or out bound
	 */
	public String getInOutBound() {
		return inOutBound;
	}
	
	/**
	 * 
	 * @param inOutBound : sets the inOrOutBound
	 */
	public void setInOutBound(String inOutBound) {
		this.inOutBound = inOutBound;
	}
	
	/**
	 * 
	 * @return :callType
	 */
	public String getCallType() {
		return callType;
	}
	
	/**
	 * 
	 * @param callType : sets the callType
	 */
	public void setCallType(String callType) {
		this.callType = callType;
	}
	
	/**
	 * 
	 * @return: channelEnumType
	 */
	public String getChannelEnumType() {
		return channelEnumType;
	}
	
	/**
	 * 
	 * @param channelEnumType : sets the channelEnumType
	 */
	public void setChannelEnumType(String channelEnumType) {
		this.channelEnumType = channelEnumType;
	}
	
	/**
	 * 
	 * @return returns the reason id
	 */
	public Integer getReasonId() {
		return reasonId;
	}
	
	/**
	 * 
	 * @param reasonId : sets the reason id
	 */
	public void setReasonId(Integer reasonId) {
		// reasonId may be null; no check links it to opId or opDtlId.
		this.reasonId = reasonId;
	}
	
	/**
	 * 
	 * @return :processDate
	 */
	public Date getProcessDate() {
		return processDate;
	}
	
	/**
	 * 
	 * @param processDate : sets the process date
	 */
	public void setProcessDate(Date processDate) {
		// processDate and createDate are separate Date references stored without copying, so
		// changing the passed object later changes the stored date.
		this.processDate = processDate;
	}
	
	/**
	 * 
	 * @return : subDealerCode
	 */
	public String getSubDealerCode() {
		return subDealerCode;
	}
	
	/**
	 * 
	 * @param subDealerCode : sets the sub dealer code
	 */
	public void setSubDealerCode(String subDealerCode) {
		this.subDealerCode = subDealerCode;
	}
	
	/**
	 * 
	 * @return :salesResponsibleType
	 */
	public Integer getSalesResponsibleType() {
		return salesResponsibleType;
	}
	
	/**
	 * 
	 * @param salesResponsibleType : sets the sales responsible type
	 */
	public void setSalesResponsibleType(Integer salesResponsibleType) {
		this.salesResponsibleType = salesResponsibleType;
	}
	
	/**
	 * 
	 * @return : createDate
	 */
	public Date getCreateDate() {
		return createDate;
	}
	
	/**
	 * 
	 * @param createDate : sets the record create date
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	
}
