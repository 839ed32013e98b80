/*
 * Stand-in for the call-centre CRM's campaign call-list integration object (outside code): a plain data bean of its
 * workflow messages.
 */
package tr.com.sysabex.www.xml.CC2.TCIOCampaignCallListCXOL;

public class Tcassetresponsecxol implements java.io.Serializable {

	private String TCGsm;
	private String TCIntegrationId;
	private String TCNPRD;
	private String TCStatus;

	public Tcassetresponsecxol() {
	}

	public void setTCGsm(String TCGsm) {
		this.TCGsm = TCGsm;
	}

	public String getTCIntegrationId() {
		return TCIntegrationId;
	}

	public void setTCIntegrationId(String TCIntegrationId) {
		this.TCIntegrationId = TCIntegrationId;
	}

	public void setTCNPRD(String TCNPRD) {
		this.TCNPRD = TCNPRD;
	}

	public String getTCStatus() {
		return TCStatus;
	}

	public void setTCStatus(String TCStatus) {
		this.TCStatus = TCStatus;
	}

}
