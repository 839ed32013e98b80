/*
 * Stand-in for the sales CRM's pre-port-in integration object (outside code): a plain data bean of
 * the account tree sent to its MNP process web service.
 */
package com.siebel.inbound.www.xml.TCExtranetAccountInterface;

/**
 * Only the MNP status has a getter here, so the other properties, the reference id included, can't
 * be read back, unlike a generated Axis bean, which has a getter for each.
 */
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

	public void setActivityStatus(String activityStatus) {
		this.activityStatus = activityStatus;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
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

	public void setPlannedActivityFinishDate(String plannedActivityFinishDate) {
		this.plannedActivityFinishDate = plannedActivityFinishDate;
	}

	public void setPlannedActivityStartDate(String plannedActivityStartDate) {
		this.plannedActivityStartDate = plannedActivityStartDate;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public void setTotalNoOfLinesExceptSysabex(String totalNoOfLinesExceptSysabex) {
		this.totalNoOfLinesExceptSysabex = totalNoOfLinesExceptSysabex;
	}

	public void setVisitReason(String visitReason) {
		this.visitReason = visitReason;
	}

	public void setListOfTcPrePortInRequest(PrePortInRequest[] listOfTcPrePortInRequest) {
		this.listOfTcPrePortInRequest = listOfTcPrePortInRequest;
	}

}
