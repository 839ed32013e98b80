/*
 * Stand-in for the call-centre CRM's asset-response workflow (outside code): a plain data bean of its messages.
 */
package tr.com.sysabex.www.siebel.CC2.TCWFAssetResponseIn;

public class TCWFAssetResponseIn_RunProcess_Output implements java.io.Serializable {

	private String error_spcCode;
	private String error_spcMessage;

	public TCWFAssetResponseIn_RunProcess_Output(String error_spcCode, String error_spcMessage) {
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
