/*
 * Stand-in for the FCMS internal-fraud result (outside SOAP data class).
 */
package tr.com.sysabex.fcms.internalfraud;

public class OperationResult {
	private String resultCode;

	public String getResultCode() { return resultCode; }
	public void setResultCode(String resultCode) { this.resultCode = resultCode; }
}
