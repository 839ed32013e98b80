/*
 * Serializable bean for one scheduled job type rule. It holds an id and a status, creation and
 * modification audit dates and users, and fields that link a job type id to a next job type id,
 * with an expected result string and a count named in seconds. The class has no logic: every
 * accessor reads or writes its own field directly.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

public class ScheduledJobTypeRule implements Serializable {
    
    /**
     * Fixed so that serialized instances stay readable after recompiling, as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 4535573980509488568L;
    
    /**
     * Every numeric field is an Integer wrapper and can hold null, so a caller unboxing one to int
     * must check it first.
     */
    private Integer scheduledJobTypeRuleId;
    private Integer scheduledJobTypeRuleStatus;
    private Date createDate;
    private Date modifyDate;
    private String createUser;
    private String modifyUser;
    private Integer scheduledJobTypeId;
    private Integer nextScheduledJobTypeId;
    private String expectedExecResult;
    private Integer executeAfterSecs;

    public Integer getScheduledJobTypeRuleId() {
        return scheduledJobTypeRuleId;
    }
    public void setScheduledJobTypeRuleId(Integer scheduledJobTypeRuleId) {
        this.scheduledJobTypeRuleId = scheduledJobTypeRuleId;
    }
    public Integer getScheduledJobTypeRuleStatus() {
        return scheduledJobTypeRuleStatus;
    }
    public void setScheduledJobTypeRuleStatus(Integer scheduledJobTypeRuleStatus) {
        this.scheduledJobTypeRuleStatus = scheduledJobTypeRuleStatus;
    }
    public Date getCreateDate() {
        return createDate;
    }
    /**
     * Stores the caller's Date object itself, not a copy, so later changes to that object show
     * through getCreateDate. setModifyDate behaves the same way.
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
    public Integer getScheduledJobTypeId() {
        return scheduledJobTypeId;
    }
    public void setScheduledJobTypeId(Integer scheduledJobTypeId) {
        this.scheduledJobTypeId = scheduledJobTypeId;
    }
    public Integer getNextScheduledJobTypeId() {
        return nextScheduledJobTypeId;
    }
    public void setNextScheduledJobTypeId(Integer nextScheduledJobTypeId) {
        this.nextScheduledJobTypeId = nextScheduledJobTypeId;
    }
    public String getExpectedExecResult() {
        return expectedExecResult;
    }
    public void setExpectedExecResult(String expectedExecResult) {
        this.expectedExecResult = expectedExecResult;
    }
    public Integer getExecuteAfterSecs() {
        return executeAfterSecs;
    }
    public void setExecuteAfterSecs(Integer executeAfterSecs) {
        this.executeAfterSecs = executeAfterSecs;
    }
}
