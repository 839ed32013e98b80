/*
 * Stand-in for the call-centre CRM's interaction integration object (outside code): a plain data bean of its
 * workflow messages.
 */
package tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL;

/**
 * Holds one interaction's string fields and its service-request array; accessors store and return
 * values unchecked, and most fields can be set but not read back here.
 */
public class Tcinteractionol implements java.io.Serializable {

	private String activityUID;
	private String accountName;
	private String distributionChannel;
	private String status;
	private String TCCHFlag;
	private String TCContactInOut;
	private String TCCreatedByName;
	private String TCCreationTimestamp;
	private String type;
	private Tcservicerequestol[] listOfTcservicerequestol;

	public Tcinteractionol() {
	}

	public String getActivityUID() {
		return activityUID;
	}

	public void setActivityUID(String activityUID) {
		this.activityUID = activityUID;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setDistributionChannel(String distributionChannel) {
		this.distributionChannel = distributionChannel;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTCCHFlag(String TCCHFlag) {
		this.TCCHFlag = TCCHFlag;
	}

	public void setTCContactInOut(String TCContactInOut) {
		this.TCContactInOut = TCContactInOut;
	}

	public void setTCCreatedByName(String TCCreatedByName) {
		this.TCCreatedByName = TCCreatedByName;
	}

	public void setTCCreationTimestamp(String TCCreationTimestamp) {
		this.TCCreationTimestamp = TCCreationTimestamp;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Tcservicerequestol[] getListOfTcservicerequestol() {
		return listOfTcservicerequestol;
	}

	public void setListOfTcservicerequestol(Tcservicerequestol[] listOfTcservicerequestol) {
		this.listOfTcservicerequestol = listOfTcservicerequestol;
	}

}
