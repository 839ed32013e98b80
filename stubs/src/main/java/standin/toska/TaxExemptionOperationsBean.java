/*
 * Stand-in for the Toska CRM's TaxExemptionOperations EJB (outside code, not served anywhere): the
 * tax-exemption document of a product's customer and its exemptions, kept on the customer (the
 * callers name the product by its id).
 */
package standin.toska;

import java.util.Vector;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.TaxExemptionInfo;
import com.sysabex.toska.model.User;

import standin.SubscriberStore;

public class TaxExemptionOperationsBean {

	/** The tax-exemption document of the customer of a product (an empty one when none was written yet). */
	public TaxExemptionInfo readTaxExemptDocument(long productId, User user) throws ToskaException {
		TaxExemptionInfo info = (TaxExemptionInfo) customerOfProduct(productId).attributes.get("toska.taxExemption");
		return info == null ? new TaxExemptionInfo() : ToskaStore.copy(info);
	}

	/** The exemptions of the customer of a product. */
	public Vector readTaxExemption(long productId, User user, Object connection) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfProduct(productId);
		Long customerId = ToskaStore.crmCustomerId(contract);
		Object info = customerId == null ? null : ToskaStore.customer(customerId.longValue()).attributes.get("toska.taxExemption");
		return info == null ? new Vector() : ToskaStore.copy(((TaxExemptionInfo) info).getTaxExempts());
	}

	public void updateTaxExemptDocument(long productId, TaxExemptionInfo info, User user) throws ToskaException {
		customerOfProduct(productId).attributes.put("toska.taxExemption", ToskaStore.copy(info));
	}

	private static SubscriberStore.Customer customerOfProduct(long productId) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfProduct(productId);
		if (ToskaStore.crmCustomerId(contract) == null) {
			throw ToskaStore.noData("customer of product " + productId);
		}
		return ToskaStore.customer(ToskaStore.crmCustomerId(contract).longValue());
	}
}
