/*
 * Stand-in for the Toska CRM's BlackBerryOperations EJB (outside code, not served anywhere): the
 * "can do" check of a number against its campaign commitments (contract attribute "campaigns", a
 * list of BBCometCanDo rows).
 */
package standin.toska;

import java.util.ArrayList;
import java.util.HashMap;

import com.sysabex.toska.model.BBCometCanDo;

import standin.SubscriberStore;

public class BlackBerryOperationsBean {

	/** errorcode e0000 and the number's campaign rows (Cando_Array), or an error code and message. */
	public HashMap canDo(String msisdn, String campaignCode, String operation) {
		HashMap<String, Object> answer = new HashMap<String, Object>();
		SubscriberStore.Contract contract = SubscriberStore.contractByMsisdn(msisdn);
		if (contract == null) {
			answer.put("errorcode", "e0001");
			answer.put("errmsg", "No product with MSISDN " + msisdn);
			return answer;
		}
		answer.put("errorcode", "e0000");
		answer.put("Cando_Array", ToskaStore.copy(new ArrayList<BBCometCanDo>(ToskaStore.<BBCometCanDo> list(contract.attributes, "campaigns"))));
		return answer;
	}
}
