/*
 * Stand-in for the Toska CRM's ContactHistory EJB (outside code, not served anywhere): keeps the
 * contacts, requests and contact-history logs it is given, each with a new id.
 */
package standin.toska;

import java.util.concurrent.atomic.AtomicLong;

import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.contact.Contact;
import com.sysabex.toska.model.contact.Request;
import com.sysabex.toska.model.util.OperationResult;

public class ContactHistoryBean {

	private static final AtomicLong IDS = new AtomicLong(500000);

	/** Files the contact and returns its new id. */
	public String createContact(Contact contact, boolean commit, User user) {
		String id = String.valueOf(IDS.incrementAndGet());
		Contact stored = ToskaStore.copy(contact);
		stored.setContactId(id);
		ToskaStore.record("contact", stored);
		return id;
	}

	/** Files the request and returns it with its new id. */
	public Request createRequestGetRequestId(Request request, boolean commit, User user) {
		Request stored = ToskaStore.copy(request);
		stored.setRequestId(String.valueOf(IDS.incrementAndGet()));
		ToskaStore.record("request", stored);
		return ToskaStore.copy(stored);
	}

	/** Files the log; the result's description is the log's number. */
	public OperationResult insertLog(ContactHistoryLog log) {
		int n = ToskaStore.record("contactHistoryLog", ToskaStore.copy(log));
		OperationResult result = ToskaStore.result(0, String.valueOf(n));
		result.setResultStringCode("0");
		return result;
	}
}
