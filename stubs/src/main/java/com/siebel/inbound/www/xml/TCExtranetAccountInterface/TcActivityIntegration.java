/*
 * Stand-in for the sales CRM's pre-port-in integration object (outside code): a plain data bean of
 * the account tree sent to its MNP process web service.
 */
package com.siebel.inbound.www.xml.TCExtranetAccountInterface;

public class TcActivityIntegration implements java.io.Serializable {

	private String activityStatus;
	private String activityType;
	private String initialContext;
	private String MNPStatus;
	private String plannedActivityFinishDate;
	private String plannedActivityStartDate;
	private String referenceId;
	private String totalNoOfLinesExceptSysabex;
	private String visitReason;
	private PrePortInRequest[] listOfTcPrePortInRequest;

	public TcActivityIntegration() {
	}

	public String getActivityStatus() {
		return activityStatus;
	}

	public void setActivityStatus(String activityStatus) {
		this.activityStatus = activityStatus;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public String getInitialContext() {
		return initialContext;
	}

	public void setInitialContext(String initialContext) {
		this.initialContext = initialContext;
	}

	public String getMNPStatus() {
		return MNPStatus;
	}

	public void setMNPStatus(String MNPStatus) {
		this.MNPStatus = MNPStatus;
	}

	public String getPlannedActivityFinishDate() {
		return plannedActivityFinishDate;
	}

	public void setPlannedActivityFinishDate(String plannedActivityFinishDate) {
		this.plannedActivityFinishDate = plannedActivityFinishDate;
	}

	public String getPlannedActivityStartDate() {
		return plannedActivityStartDate;
	}

	public void setPlannedActivityStartDate(String plannedActivityStartDate) {
		this.plannedActivityStartDate = plannedActivityStartDate;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public String getTotalNoOfLinesExceptSysabex() {
		return totalNoOfLinesExceptSysabex;
	}

	public void setTotalNoOfLinesExceptSysabex(String totalNoOfLinesExceptSysabex) {
		this.totalNoOfLinesExceptSysabex = totalNoOfLinesExceptSysabex;
	}

	public String getVisitReason() {
		return visitReason;
	}

	public void setVisitReason(String visitReason) {
		this.visitReason = visitReason;
	}

	public PrePortInRequest[] getListOfTcPrePortInRequest() {
		return listOfTcPrePortInRequest;
	}

	public void setListOfTcPrePortInRequest(PrePortInRequest[] listOfTcPrePortInRequest) {
		this.listOfTcPrePortInRequest = listOfTcPrePortInRequest;
	}

}
