/*
 * Stand-in for the call-centre CRM's asset-response integration object (outside code): a plain data bean of its
 * workflow messages.
 */
package tr.com.sysabex.www.xml.CC2.TCIOAssetResponseOL;

public class Tcassetresponseol implements java.io.Serializable {

	private String TCDescription;
	private String TCIntegrationId;
	private String TCStatus;

	public Tcassetresponseol() {
	}

	public void setTCDescription(String TCDescription) {
		this.TCDescription = TCDescription;
	}

	public String getTCIntegrationId() {
		return TCIntegrationId;
	}

	public void setTCIntegrationId(String TCIntegrationId) {
		this.TCIntegrationId = TCIntegrationId;
	}

	public String getTCStatus() {
		return TCStatus;
	}

	public void setTCStatus(String TCStatus) {
		this.TCStatus = TCStatus;
	}

}
