/*
 * Stand-in for the Toska CRM's BlacklistOperations EJB (outside code, not served anywhere): the
 * blacklist entries of customers (customer attribute "blacklist", a list of reason texts per
 * check type "<type>:<reason>").
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Customer;

import standin.SubscriberStore;

public class BlacklistOperationsBean {

	/** The number of the customer's blacklist entries of the check type. */
	public int checkBlacklist(Customer customer, int type) throws ToskaException {
		return count(ToskaStore.customer(customer.getId()), type);
	}

	/** "1:<reason>" when the customer is blacklisted for the check type, else "0". */
	public String isRestricted(long customerId, String msisdn, int type) throws ToskaException {
		SubscriberStore.Customer customer = ToskaStore.customer(customerId);
		for (String entry : ToskaStore.<String> list(customer.attributes, "blacklist")) {
			if (entry.startsWith(type + ":")) {
				return "1:" + entry.substring(entry.indexOf(':') + 1);
			}
		}
		return "0";
	}

	public int readCompanyBlacklistCount(Long customerId) throws ToskaException {
		return ToskaStore.<String> list(ToskaStore.customer(customerId.longValue()).attributes, "blacklist").size();
	}

	private static int count(SubscriberStore.Customer customer, int type) {
		int n = 0;
		for (String entry : ToskaStore.<String> list(customer.attributes, "blacklist")) {
			if (entry.startsWith(type + ":")) {
				n++;
			}
		}
		return n;
	}
}
