/*
 * Stand-in for the CAMMAN obligation service's give-up (early termination) terms as answered (outside SOAP data class).
 */
package com.sysabex.marsalman.camman.obligation.data.jdbc.mapper;

/**
 * Give-up terms bean in boxed types, so any field may be null. Obligation id, the
 * ratio-over-request-type value, its string form and the required script have getters but no
 * setters, so they stay null in this stub.
 */
public class GiveUpType {
	private String approvalFlag;
	private String approvalFlagLabel;
	private Double decreaseRatio;
	private Boolean decreaseRatioReadOnly;
	private String[] dummyArray;
	private String HTML;
	private Double initialFee;
	private Boolean initialFeeReadOnly;
	private Long obligationId;
	private Integer period;
	private Boolean periodReadOnly;
	private String periodUnit;
	private String periodUnitLabel;
	private Double ratioOverRequestTypeParam;
	private String requiredScript;
	private String strRatioOverRequestTypeParam;
	private Integer thresholdPeriod;
	private Boolean thresholdPeriodReadOnly;

	public String getApprovalFlag() { return approvalFlag; }
	public void setApprovalFlag(String approvalFlag) { this.approvalFlag = approvalFlag; }
	public String getApprovalFlagLabel() { return approvalFlagLabel; }
	public void setApprovalFlagLabel(String approvalFlagLabel) { this.approvalFlagLabel = approvalFlagLabel; }
	public Double getDecreaseRatio() { return decreaseRatio; }
	public void setDecreaseRatio(Double decreaseRatio) { this.decreaseRatio = decreaseRatio; }
	public Boolean getDecreaseRatioReadOnly() { return decreaseRatioReadOnly; }
	public void setDecreaseRatioReadOnly(Boolean decreaseRatioReadOnly) { this.decreaseRatioReadOnly = decreaseRatioReadOnly; }
	public String[] getDummyArray() { return dummyArray; }
	public void setDummyArray(String[] dummyArray) { this.dummyArray = dummyArray; }
	public String getHTML() { return HTML; }
	public void setHTML(String HTML) { this.HTML = HTML; }
	public Double getInitialFee() { return initialFee; }
	public void setInitialFee(Double initialFee) { this.initialFee = initialFee; }
	public Boolean getInitialFeeReadOnly() { return initialFeeReadOnly; }
	public void setInitialFeeReadOnly(Boolean initialFeeReadOnly) { this.initialFeeReadOnly = initialFeeReadOnly; }
	public Long getObligationId() { return obligationId; }
	public Integer getPeriod() { return period; }
	public void setPeriod(Integer period) { this.period = period; }
	public Boolean getPeriodReadOnly() { return periodReadOnly; }
	public void setPeriodReadOnly(Boolean periodReadOnly) { this.periodReadOnly = periodReadOnly; }
	public String getPeriodUnit() { return periodUnit; }
	public void setPeriodUnit(String periodUnit) { this.periodUnit = periodUnit; }
	public String getPeriodUnitLabel() { return periodUnitLabel; }
	public void setPeriodUnitLabel(String periodUnitLabel) { this.periodUnitLabel = periodUnitLabel; }
	public Double getRatioOverRequestTypeParam() { return ratioOverRequestTypeParam; }
	public String getRequiredScript() { return requiredScript; }
	public String getStrRatioOverRequestTypeParam() { return strRatioOverRequestTypeParam; }
	public Integer getThresholdPeriod() { return thresholdPeriod; }
	public void setThresholdPeriod(Integer thresholdPeriod) { this.thresholdPeriod = thresholdPeriod; }
	public Boolean getThresholdPeriodReadOnly() { return thresholdPeriodReadOnly; }
	public void setThresholdPeriodReadOnly(Boolean thresholdPeriodReadOnly) { this.thresholdPeriodReadOnly = thresholdPeriodReadOnly; }
}
