/*
 * Stand-in for the Toska CRM's SRFOperations EJB (outside code, not served anywhere): the network
 * (operator) of numbers: the own network for numbers in the subscriber store, else the network
 * recorded for the number ("srf.network.<msisdn>" in toska.properties), else unknown.
 */
package standin.toska;

import com.sysabex.toska.model.srf.SrfMirrorHistoryTO;
import com.sysabex.toska.util.ToskaConfigurator;

import standin.SubscriberStore;

public class SRFOperationsBean {

	public SrfMirrorHistoryTO[] getNetworkId(String[] msisdns, Object connection) {
		SrfMirrorHistoryTO[] answer = new SrfMirrorHistoryTO[msisdns.length];
		for (int i = 0; i < msisdns.length; i++) {
			answer[i] = new SrfMirrorHistoryTO();
			answer[i].setMsisdn(msisdns[i]);
			String network = SubscriberStore.contractByMsisdn(msisdns[i]) != null ? ToskaConfigurator.getProperty("srf.network.own")
					: ToskaConfigurator.getProperty("srf.network." + msisdns[i]);
			answer[i].setNetworkId(network == null ? null : Integer.valueOf(network));
		}
		return answer;
	}
}
