/*
 * Stand-in for the Toska CRM's MarketingOperations EJB (outside code, not served anywhere): the
 * product user (a customer record of the person using a product) and its marketing data, in the
 * shared subscriber store.
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.PersonalInfo;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.util.OperationResult;

import standin.SubscriberStore;

public class MarketingOperationsBean {

	/** Makes a product user from a first and last name; the result code is the new customer id. */
	public OperationResult createProductUser(long productId, String name, String lastName, User user) throws ToskaException {
		PersonalInfo info = new PersonalInfo();
		info.setName(name);
		info.setLastName(lastName);
		return createProductUser(productId, user, info, 0);
	}

	/** Makes a product user from personal data; the result code is the new customer id. */
	public OperationResult createProductUser(long productId, User user, PersonalInfo info, int identityVerified) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfProduct(productId);
		SubscriberStore.Customer customer = SubscriberStore.newCustomer();
		PersonalCustomer person = (PersonalCustomer) ToskaStore.customerModel(customer);
		person.setPersonalInfo(ToskaStore.copy(info));
		customer.attributes.put("identityVerified", Integer.valueOf(identityVerified));
		contract.attributes.put("toska.productUser", Long.valueOf(customer.id));
		return ToskaStore.result((int) customer.id, "product user of " + productId);
	}

	public OperationResult deactiveProductUser(long productId, User user) throws ToskaException {
		Object removed = ToskaStore.contractOfProduct(productId).attributes.remove("toska.productUser");
		return removed == null ? ToskaStore.result(-1, "no product user on " + productId) : ToskaStore.result(0, "removed " + removed);
	}

	/** The product user's customer id, 0 when there is none. */
	public int getProductUser(long productId) throws ToskaException {
		Object user = ToskaStore.contractOfProduct(productId).attributes.get("toska.productUser");
		return user == null ? 0 : ((Number) user).intValue();
	}

	/** Sets a marketing field of the customer ("market.<field>"); 0 when set. */
	public int UpdateMarketData(int customerId, String field, String value, String user, int channel) throws ToskaException {
		ToskaStore.customer(customerId).attributes.put("market." + field, value);
		return 0;
	}
}
