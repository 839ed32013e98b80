/*
 * Stand-in for the Toska CRM's CustomerOperations EJB (outside code, not served anywhere): reads
 * and changes the CRM's customer records (identity, fields, profiles, bill cycle) in the shared
 * subscriber store.
 */
package standin.toska;

import java.util.Vector;

import com.sysabex.abi.model.Order;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.BillCycle;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.Profile;
import com.sysabex.toska.model.User;
import com.sysabex.toska.util.ToskaConfigurator;

import standin.SubscriberStore;

public class CustomerOperationsBean {

	/** Sets a field of the customer (kept as "field.<name>" in its attributes). */
	public void changeCustomerField(int customerId, String field, String value, User user) throws ToskaException {
		SubscriberStore.Customer customer = ToskaStore.customer(customerId);
		customer.attributes.put("field." + field, value);
		ToskaStore.record("customerField", customerId + ":" + field + "=" + value + " by " + (user == null ? null : user.getUid()));
	}

	/** Replaces the identity of a personal customer (personal data and identity documents). */
	public void changeCustomerId(PersonalCustomer changed, User user) throws ToskaException {
		Customer stored = ToskaStore.customerModel(ToskaStore.customer(changed.getId()));
		if (!(stored instanceof PersonalCustomer)) {
			throw new ToskaException(3, "Customer " + changed.getId() + " is not a personal customer");
		}
		((PersonalCustomer) stored).setPersonalInfo(ToskaStore.copy(changed.getPersonalInfo()));
		stored.setIDInfos(ToskaStore.copy(changed.getIDInfos()));
		ToskaStore.record("customerIdChange", changed.getId() + " by " + (user == null ? null : user.getUid()));
	}

	/** The customer's bill cycle ("billCycle" attribute, else the CRM's default). */
	public BillCycle customerBillCycleRead(Long customerId) throws ToskaException {
		SubscriberStore.Customer customer = ToskaStore.customer(customerId.longValue());
		Object cycle = customer.attributes.get("billCycle");
		BillCycle billCycle = new BillCycle();
		billCycle.setBillCycle(cycle != null ? cycle.toString() : ToskaConfigurator.getProperty("customer.billCycle.default"));
		return billCycle;
	}

	public Vector getCustomerIdentifications(int customerId, Object connection) throws ToskaException {
		return ToskaStore.copy(ToskaStore.customerModel(ToskaStore.customer(customerId)).getIDInfos());
	}

	/** The product's profile of the given profile id. */
	public Profile getProfileValue(Long productId, Object connection, Integer profileId) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfProduct(productId.longValue());
		for (Profile profile : ToskaStore.<Profile> list(contract.attributes, "profiles")) {
			if (String.valueOf(profileId).equals(profile.getProfileName())) {
				return ToskaStore.copy(profile);
			}
		}
		throw ToskaStore.noData("profile " + profileId + " of product " + productId);
	}

	/** Files the order's billing address for postal mail. */
	public void insertPostalMailAdrres(Order order) {
		ToskaStore.record("postalMail", order.getProducts()[0].getBillingAddress());
	}

	public Customer readCustomerInfo(Customer customer, User user) throws ToskaException {
		return ToskaStore.customerWithProducts(ToskaStore.customer(customer.getId()));
	}

	public Vector readCustomerProfile(Customer customer) throws ToskaException {
		return ToskaStore.copy(new Vector(ToskaStore.<Profile> list(ToskaStore.customer(customer.getId()).attributes, "profiles")));
	}
}
