/*
 * Stand-in for the Toska CRM's AddressOperations EJB (outside code, not served anywhere): the
 * street address of a product's customer that serves a usage.
 */
package standin.toska;

import java.util.Iterator;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.AddressInfo;
import com.sysabex.toska.model.StreetAddress;

import standin.SubscriberStore;

public class AddressOperationsBean {

	public StreetAddress getAdressInfoByProductId(Long productId, int usage, String application) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfProduct(productId.longValue());
		if (ToskaStore.crmCustomerId(contract) != null) {
			SubscriberStore.Customer customer = ToskaStore.customer(ToskaStore.crmCustomerId(contract).longValue());
			for (Iterator it = ToskaStore.customerModel(customer).getAddressInfos().values().iterator(); it.hasNext();) {
				AddressInfo info = (AddressInfo) it.next();
				if (info instanceof StreetAddress && info.getAddressUsages().containsKey(Integer.valueOf(usage))) {
					return ToskaStore.copy((StreetAddress) info);
				}
			}
		}
		throw ToskaStore.noData("address of usage " + usage + " for product " + productId);
	}
}
