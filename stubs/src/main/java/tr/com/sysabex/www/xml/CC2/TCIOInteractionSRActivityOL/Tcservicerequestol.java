/*
 * Stand-in for the call-centre CRM's interaction integration object (outside code): a plain data bean of its
 * workflow messages.
 */
package tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL;

/**
 * Holds one service request's string fields plus activity-plan and activity arrays; accessors
 * store and return values unchecked, and six of eleven fields can be set but not read back.
 */
public class Tcservicerequestol implements java.io.Serializable {

	private String SRNumber;
	private String openedDate;
	private String status;
	private String TCApplication;
	private String TCCallReasonCode;
	private String TCCHFlag;
	private String TCCreatedByName;
	private String TCGSMCount;
	private String TCNCST;
	private Tcactivityplanol[] listOfTcactivityplanol;
	private Tcactivityol[] listOfTcactivityol;

	public Tcservicerequestol() {
	}

	public String getSRNumber() {
		return SRNumber;
	}

	public void setSRNumber(String SRNumber) {
		this.SRNumber = SRNumber;
	}

	public void setOpenedDate(String openedDate) {
		this.openedDate = openedDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTCApplication(String TCApplication) {
		this.TCApplication = TCApplication;
	}

	public String getTCCallReasonCode() {
		return TCCallReasonCode;
	}

	public void setTCCallReasonCode(String TCCallReasonCode) {
		this.TCCallReasonCode = TCCallReasonCode;
	}

	public void setTCCHFlag(String TCCHFlag) {
		this.TCCHFlag = TCCHFlag;
	}

	public void setTCCreatedByName(String TCCreatedByName) {
		this.TCCreatedByName = TCCreatedByName;
	}

	public void setTCGSMCount(String TCGSMCount) {
		this.TCGSMCount = TCGSMCount;
	}

	public void setTCNCST(String TCNCST) {
		this.TCNCST = TCNCST;
	}

	public Tcactivityplanol[] getListOfTcactivityplanol() {
		return listOfTcactivityplanol;
	}

	public void setListOfTcactivityplanol(Tcactivityplanol[] listOfTcactivityplanol) {
		this.listOfTcactivityplanol = listOfTcactivityplanol;
	}

	public Tcactivityol[] getListOfTcactivityol() {
		return listOfTcactivityol;
	}

	public void setListOfTcactivityol(Tcactivityol[] listOfTcactivityol) {
		this.listOfTcactivityol = listOfTcactivityol;
	}

}
