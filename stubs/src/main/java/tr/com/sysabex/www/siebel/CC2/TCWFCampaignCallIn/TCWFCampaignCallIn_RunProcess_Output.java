/*
 * Stand-in for the call-centre CRM's campaign call-list workflow (outside code): a plain data bean of its messages.
 */
package tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn;

public class TCWFCampaignCallIn_RunProcess_Output implements java.io.Serializable {

	private String error_spcCode;
	private String error_spcMessage;

	public TCWFCampaignCallIn_RunProcess_Output(String error_spcCode, String error_spcMessage) {
		this.error_spcCode = error_spcCode;
		this.error_spcMessage = error_spcMessage;
	}

	public String getError_spcCode() {
		return error_spcCode;
	}

	public String getError_spcMessage() {
		return error_spcMessage;
	}

}
