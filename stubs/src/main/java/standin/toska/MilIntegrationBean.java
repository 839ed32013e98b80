/*
 * Stand-in for the Toska CRM's MilIntegration EJB (outside code, not served anywhere): the
 * miles-card subscriptions of numbers, kept by MSISDN.
 */
package standin.toska;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.MilSubscription;

public class MilIntegrationBean {

	private static final Map<String, MilSubscription> SUBSCRIPTIONS = new ConcurrentHashMap<String, MilSubscription>();

	public void cancelSubscription(MilSubscription subscription) throws ToskaException {
		if (SUBSCRIPTIONS.remove(subscription.getMsisdn()) == null) {
			throw ToskaStore.noData("miles subscription of " + subscription.getMsisdn());
		}
	}

	public MilSubscription getSubscriptionInfo(String msisdn, Object p1, Object p2) throws ToskaException {
		MilSubscription subscription = SUBSCRIPTIONS.get(msisdn);
		if (subscription == null) {
			throw ToskaStore.noData("miles subscription of " + msisdn);
		}
		return ToskaStore.copy(subscription);
	}

	/** Whether the number (when given) or else the card (the third argument) holds a miles subscription. */
	public boolean isSubscriber(String msisdn, Object p1, String p2) {
		if (msisdn != null) {
			return SUBSCRIPTIONS.containsKey(msisdn);
		}
		for (MilSubscription s : SUBSCRIPTIONS.values()) {
			if (p2 != null && p2.equals(s.getCardId())) {
				return true;
			}
		}
		return false;
	}

	public void subscribe(MilSubscription subscription) throws ToskaException {
		if (SUBSCRIPTIONS.containsKey(subscription.getMsisdn())) {
			throw new ToskaException(4, subscription.getMsisdn() + " is already subscribed");
		}
		SUBSCRIPTIONS.put(subscription.getMsisdn(), ToskaStore.copy(subscription));
	}

	public void updateSubscription(MilSubscription subscription) throws ToskaException {
		if (!SUBSCRIPTIONS.containsKey(subscription.getMsisdn())) {
			throw ToskaStore.noData("miles subscription of " + subscription.getMsisdn());
		}
		SUBSCRIPTIONS.put(subscription.getMsisdn(), ToskaStore.copy(subscription));
	}
}
