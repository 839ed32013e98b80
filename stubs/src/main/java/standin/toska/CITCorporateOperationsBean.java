/*
 * Stand-in for the Toska CRM's CITCorporateOperations EJB (outside code, not served anywhere): the
 * corporate user data of a product, kept on its contract.
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;

import standin.SubscriberStore;

public class CITCorporateOperationsBean {

	public void updateCorpUserInfo(int productId, Object name, Object surname, String email, Object department, Object title, int p6,
			String p7, int p8, Object p9) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfProduct(productId);
		contract.attributes.put("toska.corpUser", name + " " + surname + " <" + email + "> " + department + " " + title);
		contract.history.add("toska: corporate user info " + name + " " + surname);
	}
}
