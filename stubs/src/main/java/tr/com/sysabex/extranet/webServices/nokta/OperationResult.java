/*
 * Stand-in for the Nokta notification operation result (outside SOAP data class).
 */
package tr.com.sysabex.extranet.webServices.nokta;

public class OperationResult {
	private int resultCode;
	private String resultDescription;

	public int getResultCode() { return resultCode; }
	public void setResultCode(int resultCode) { this.resultCode = resultCode; }
	public String getResultDescription() { return resultDescription; }
	public void setResultDescription(String resultDescription) { this.resultDescription = resultDescription; }
}
