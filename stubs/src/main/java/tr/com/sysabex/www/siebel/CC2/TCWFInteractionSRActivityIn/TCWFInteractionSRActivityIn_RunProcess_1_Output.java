/*
 * Stand-in for the call-centre CRM's interaction and service-request workflow (outside code): a plain data bean of its messages.
 */
package tr.com.sysabex.www.siebel.CC2.TCWFInteractionSRActivityIn;

public class TCWFInteractionSRActivityIn_RunProcess_1_Output implements java.io.Serializable {

	private String error_spcCode;
	private tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL.Tcinteractionol[] listOfTciointeractionsractivityol;

	public TCWFInteractionSRActivityIn_RunProcess_1_Output() {
	}

	public String getError_spcCode() {
		return error_spcCode;
	}

	public void setError_spcCode(String error_spcCode) {
		this.error_spcCode = error_spcCode;
	}

	public tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL.Tcinteractionol[] getListOfTciointeractionsractivityol() {
		return listOfTciointeractionsractivityol;
	}

	public void setListOfTciointeractionsractivityol(tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL.Tcinteractionol[] listOfTciointeractionsractivityol) {
		this.listOfTciointeractionsractivityol = listOfTciointeractionsractivityol;
	}

}
