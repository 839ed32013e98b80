/*
 * Stand-in for the Toska CRM's CustomerProductQuery EJB (outside code, not served anywhere):
 * customers and their products searched by MSISDN or customer id in the shared subscriber store.
 */
package standin.toska;


import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;

import standin.SubscriberStore;

public class CustomerProductQueryBean {

	public GSM getProductOfMSISDN(Customer customer, String msisdn) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfMsisdn(msisdn);
		Long owner = ToskaStore.crmCustomerId(contract);
		if (customer == null || owner == null || owner.longValue() != customer.getId()) {
			throw ToskaStore.noData("MSISDN " + msisdn + " is not a product of customer " + (customer == null ? null : customer.getId()));
		}
		return ToskaStore.productWithCustomer(contract);
	}

	/** The customer holding the MSISDN (with all its products); none when the number is not in use. */
	public Customer[] searchByMSISDN(String msisdn) {
		SubscriberStore.Contract contract = SubscriberStore.contractByMsisdn(msisdn == null ? null : msisdn.trim());
		Long owner = contract == null ? null : ToskaStore.crmCustomerId(contract);
		try {
			return owner == null ? new Customer[0] : new Customer[] { ToskaStore.customerWithProducts(ToskaStore.customer(owner.longValue())) };
		} catch (ToskaException e) {
			return new Customer[0];
		}
	}

	public Customer searchByNcst(Long customerId) throws ToskaException {
		if (customerId == null) {
			throw ToskaStore.noData("customer null");
		}
		return ToskaStore.customerWithProducts(ToskaStore.customer(customerId.longValue()));
	}

}
