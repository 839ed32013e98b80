/*
 * Stand-in for the call-centre CRM's order-check workflow (outside code): a plain data bean of its messages.
 */
package tr.com.sysabex.www.siebel.CC2.TCWFCheckOrderIn;

public class TCWFCheckOrderIn_RunProcess_Output implements java.io.Serializable {

	private String error_spcCode;
	private String error_spcMessage;
	private String order_spcId;

	public TCWFCheckOrderIn_RunProcess_Output(String error_spcCode, String error_spcMessage, String order_spcId) {
		this.error_spcCode = error_spcCode;
		this.error_spcMessage = error_spcMessage;
		this.order_spcId = order_spcId;
	}

	public String getError_spcCode() {
		return error_spcCode;
	}

	public String getError_spcMessage() {
		return error_spcMessage;
	}

	public String getOrder_spcId() {
		return order_spcId;
	}

}
