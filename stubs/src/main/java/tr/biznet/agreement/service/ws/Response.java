/*
 * Stand-in for the Biznet agreement platform answer (outside JAX-WS data class).
 */
package tr.biznet.agreement.service.ws;

public class Response {
	private String statusCode;
	private String statusMessage;

	public String getStatusCode() { return statusCode; }
	public void setStatusCode(String statusCode) { this.statusCode = statusCode; }
	public String getStatusMessage() { return statusMessage; }
	public void setStatusMessage(String statusMessage) { this.statusMessage = statusMessage; }
}
