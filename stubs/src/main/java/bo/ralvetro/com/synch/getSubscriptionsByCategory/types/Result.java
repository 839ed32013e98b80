/*
 * Stand-in for the back office's subscriptions-by-category answer status (outside code, not served
 * anywhere): "0" when the query succeeded.
 */
package bo.ralvetro.com.synch.getSubscriptionsByCategory.types;

public class Result implements java.io.Serializable {

	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
}
