/*
 * Stand-in for the CAMMAN obligation model's give-up (early termination) terms (outside SOAP data class).
 */
package com.sysabex.marsalman.camman.obligation.data.model;

/**
 * Bean with the same eighteen fields as GiveUpType but setters only; none can be read back, and
 * any field not set stays null.
 */
public class GiveUp {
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

	public void setApprovalFlag(String approvalFlag) { this.approvalFlag = approvalFlag; }
	public void setApprovalFlagLabel(String approvalFlagLabel) { this.approvalFlagLabel = approvalFlagLabel; }
	public void setDecreaseRatio(Double decreaseRatio) { this.decreaseRatio = decreaseRatio; }
	public void setDecreaseRatioReadOnly(Boolean decreaseRatioReadOnly) { this.decreaseRatioReadOnly = decreaseRatioReadOnly; }
	public void setDummyArray(String[] dummyArray) { this.dummyArray = dummyArray; }
	public void setHTML(String HTML) { this.HTML = HTML; }
	public void setInitialFee(Double initialFee) { this.initialFee = initialFee; }
	public void setInitialFeeReadOnly(Boolean initialFeeReadOnly) { this.initialFeeReadOnly = initialFeeReadOnly; }
	public void setObligationId(Long obligationId) { this.obligationId = obligationId; }
	public void setPeriod(Integer period) { this.period = period; }
	public void setPeriodReadOnly(Boolean periodReadOnly) { this.periodReadOnly = periodReadOnly; }
	public void setPeriodUnit(String periodUnit) { this.periodUnit = periodUnit; }
	public void setPeriodUnitLabel(String periodUnitLabel) { this.periodUnitLabel = periodUnitLabel; }
	public void setRatioOverRequestTypeParam(Double ratioOverRequestTypeParam) { this.ratioOverRequestTypeParam = ratioOverRequestTypeParam; }
	public void setRequiredScript(String requiredScript) { this.requiredScript = requiredScript; }
	public void setStrRatioOverRequestTypeParam(String strRatioOverRequestTypeParam) { this.strRatioOverRequestTypeParam = strRatioOverRequestTypeParam; }
	public void setThresholdPeriod(Integer thresholdPeriod) { this.thresholdPeriod = thresholdPeriod; }
	public void setThresholdPeriodReadOnly(Boolean thresholdPeriodReadOnly) { this.thresholdPeriodReadOnly = thresholdPeriodReadOnly; }
}
