/*
 * Serializable bean that gathers three sets of data in one object. The first is a type with its
 * id, status and creation and modification audit. The second is a rule with its own id, status and
 * separate audit fields. The third is a workflow rule id with reference order, product and
 * customer ids. A process type, its description, a description and an info string sit alongside;
 * there is no logic beyond accessors, and nothing links the type fields to the rule fields.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

public class Url  implements Serializable {

	private static final long serialVersionUID = -5443410276360464266L;
	private Integer typeId;
	
	private Integer typeStatus;
	
	/**
	 * Audit fields for the type record. The rule record has its own ruleCreateUser,
	 * ruleCreateDate, ruleModifyUser and ruleModifyDate, and setting one group leaves the other
	 * unchanged.
	 */
	private String createUser;
	
	private Date createDate;
	
	private String modifyUser;
	
	private Date modifyDate;

    /**
     * processType is an Integer code and processTypeDescription a text label. They are set
     * separately and nothing here keeps them in step.
     */
    private Integer processType;

    private String processTypeDescription;
	
	private String description;

    private String info;	

    /**
     * Its accessors follow directly, while the other rule fields are declared below them.
     */
    private Integer ruleId;
    
    public Integer getRuleId() {
		return ruleId;
	}

	public void setRuleId(Integer ruleId) {
		this.ruleId = ruleId;
	}

	private Integer ruleStatus;

	private String ruleCreateUser;

    private Date ruleCreateDate;

    private String ruleModifyUser;

    private Date ruleModifyDate;



    /**
     * The workflow and reference ids are Long wrappers, wider than the Integer ids above, and each
     * can be null.
     */
    private Long workflowRuleId;

    private Long referenceOrderId;

    private Long referenceProductId;

    private Long referenceCustomerId;
    

	public Long getWorkflowRuleId() {
		return workflowRuleId;
	}

	public void setWorkflowRuleId(Long workflowRuleId) {
		this.workflowRuleId = workflowRuleId;
	}

	public Long getReferenceOrderId() {
		return referenceOrderId;
	}

	public void setReferenceOrderId(Long referenceOrderId) {
		this.referenceOrderId = referenceOrderId;
	}

	public Long getReferenceProductId() {
		return referenceProductId;
	}

	public void setReferenceProductId(Long referenceProductId) {
		this.referenceProductId = referenceProductId;
	}

	public Long getReferenceCustomerId() {
		return referenceCustomerId;
	}

	public void setReferenceCustomerId(Long referenceCustomerId) {
		this.referenceCustomerId = referenceCustomerId;
	}
	

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

    public String getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(String modifyUser) {
		this.modifyUser = modifyUser;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Keeps the caller's Date instance, so later changes to it show through getCreateDate. The
	 * other Date setters in this class do the same.
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getTypeStatus() {
		return typeStatus;
	}

	public void setTypeStatus(Integer typeStatus) {
		this.typeStatus = typeStatus;
	}

	public Integer getProcessType() {
		return processType;
	}

	public void setProcessType(Integer processType) {
		this.processType = processType;
	}

	public String getProcessTypeDescription() {
		return processTypeDescription;
	}

	public void setProcessTypeDescription(String processTypeDescription) {
		this.processTypeDescription = processTypeDescription;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
    public Integer getRuleStatus() {
        return ruleStatus;
    }

    public void setRuleStatus(Integer ruleStatus) {
        this.ruleStatus = ruleStatus;
    }

    public String getRuleCreateUser() {
        return ruleCreateUser;
    }

    public void setRuleCreateUser(String ruleCreateUser) {
        this.ruleCreateUser = ruleCreateUser;
    }

    public Date getRuleCreateDate() {
        return ruleCreateDate;
    }

    public void setRuleCreateDate(Date ruleCreateDate) {
        this.ruleCreateDate = ruleCreateDate;
    }

    public String getRuleModifyUser() {
        return ruleModifyUser;
    }

    public void setRuleModifyUser(String ruleModifyUser) {
        this.ruleModifyUser = ruleModifyUser;
    }

    public Date getRuleModifyDate() {
        return ruleModifyDate;
    }

    public void setRuleModifyDate(Date ruleModifyDate) {
        this.ruleModifyDate = ruleModifyDate;
    }	
	
}
