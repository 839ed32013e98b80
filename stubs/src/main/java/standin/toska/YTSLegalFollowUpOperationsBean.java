/*
 * Stand-in for the Toska CRM's YTSLegalFollowUpOperations EJB (outside code, not served anywhere):
 * whether a customer is in legal follow-up (customer attribute "legalFollowUp").
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Status;

public class YTSLegalFollowUpOperationsBean {

	/** Status 1 when the customer is in legal follow-up, else 0. */
	public Status readYtsStatus(String msisdn, String customerId) throws ToskaException {
		Object followUp = ToskaStore.customer(Long.parseLong(customerId)).attributes.get("legalFollowUp");
		Status status = new Status();
		status.setStatusCode(followUp != null ? 1 : 0);
		status.setStatusDesc(followUp != null ? String.valueOf(followUp) : "No legal follow-up");
		return status;
	}
}
