/*
 * Stand-in for the Toska CRM's OfferOperations EJB (outside code, not served anywhere): the
 * campaign offers a product is bound by (contract attribute "offers", a list of Offer).
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Offer;

public class OfferOperationsBean {

	/** The product's first offer that blocks the operation type, else an offer that blocks nothing. */
	public Offer checkBlockingOffer(long productId, int operationType) throws ToskaException {
		for (Offer offer : ToskaStore.<Offer> list(ToskaStore.contractOfProduct(productId).attributes, "offers")) {
			if (offer.isBlockingOffer()) {
				return ToskaStore.copy(offer);
			}
		}
		return new Offer();
	}
}
