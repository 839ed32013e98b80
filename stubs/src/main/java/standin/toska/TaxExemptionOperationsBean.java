/*
 * Stand-in for the Toska CRM's TaxExemptionOperations EJB (outside code, not served anywhere): the
 * tax-exemption document of a customer and its exemptions, kept on the customer.
 */
package standin.toska;

import java.util.Vector;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.TaxExemptionInfo;
import com.sysabex.toska.model.User;

import standin.SubscriberStore;

public class TaxExemptionOperationsBean {

	public TaxExemptionInfo readTaxExemptDocument(long customerId, User user) throws ToskaException {
		TaxExemptionInfo info = (TaxExemptionInfo) ToskaStore.customer(customerId).attributes.get("toska.taxExemption");
		if (info == null) {
			throw ToskaStore.noData("tax exemption document of customer " + customerId);
		}
		return ToskaStore.copy(info);
	}

	/** The exemptions of the customer of a product. */
	public Vector readTaxExemption(long productId, User user, Object connection) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfProduct(productId);
		Object info = contract.customerId == null ? null : ToskaStore.customer(contract.customerId.longValue()).attributes.get("toska.taxExemption");
		return info == null ? new Vector() : ToskaStore.copy(((TaxExemptionInfo) info).getTaxExempts());
	}

	public void updateTaxExemptDocument(long customerId, TaxExemptionInfo info, User user) throws ToskaException {
		ToskaStore.customer(customerId).attributes.put("toska.taxExemption", ToskaStore.copy(info));
	}
}
