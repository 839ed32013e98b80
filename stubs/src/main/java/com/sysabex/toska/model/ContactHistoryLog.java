/*
 * Stand-in for the Toska CRM client library's model class ContactHistoryLog (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

import java.util.Date;
import java.util.Vector;

public class ContactHistoryLog implements java.io.Serializable {

	private String appName;
	private User user;
	private String activityTemplateID;
	private String appUser;
	private String checkValue;
	private Vector contactHistoryLogDetails;
	private Date createDate;
	private String cTrnsType;
	private String description;
	private ContactHistoryGenericModel genericModel;
	private Long ncst;
	private Long nprd;
	private String opCond;
	private Integer opCondType;
	private Integer opId;
	private Integer opType;
	private Date processDate;
	private Integer reasonId;
	private Short salesResponsibleType;
	private String sRDefID;
	private String subDealerCode;
	private String tamCode;
	private Integer tboCcid;
	private String trnsDid;
	private String trnsId;

	public ContactHistoryLog() {
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setActivityTemplateID(String activityTemplateID) {
		this.activityTemplateID = activityTemplateID;
	}

	public void setAppUser(String appUser) {
		this.appUser = appUser;
	}

	public void setCheckValue(String checkValue) {
		this.checkValue = checkValue;
	}

	public void setContactHistoryLogDetails(Vector contactHistoryLogDetails) {
		this.contactHistoryLogDetails = contactHistoryLogDetails;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setCTrnsType(String cTrnsType) {
		this.cTrnsType = cTrnsType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGenericModel(ContactHistoryGenericModel genericModel) {
		this.genericModel = genericModel;
	}

	public void setNcst(Long ncst) {
		this.ncst = ncst;
	}

	public void setNprd(Long nprd) {
		this.nprd = nprd;
	}

	public void setOpCond(String opCond) {
		this.opCond = opCond;
	}

	public void setOpCondType(Integer opCondType) {
		this.opCondType = opCondType;
	}

	public void setOpId(Integer opId) {
		this.opId = opId;
	}

	public void setOpType(Integer opType) {
		this.opType = opType;
	}

	public void setProcessDate(Date processDate) {
		this.processDate = processDate;
	}

	public void setReasonId(Integer reasonId) {
		this.reasonId = reasonId;
	}

	public void setSalesResponsibleType(Short salesResponsibleType) {
		this.salesResponsibleType = salesResponsibleType;
	}

	public void setSRDefID(String sRDefID) {
		this.sRDefID = sRDefID;
	}

	public void setSubDealerCode(String subDealerCode) {
		this.subDealerCode = subDealerCode;
	}

	public void setTamCode(String tamCode) {
		this.tamCode = tamCode;
	}

	public void setTboCcid(Integer tboCcid) {
		this.tboCcid = tboCcid;
	}

	public void setTrnsDid(String trnsDid) {
		this.trnsDid = trnsDid;
	}

	public void setTrnsId(String trnsId) {
		this.trnsId = trnsId;
	}
}
