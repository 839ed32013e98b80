/*
 * Stand-in for the Toska CRM's IntPeymentCall EJB (outside code, not served anywhere): the
 * call-back ("pay for me") red list and predefined number pairs of a number, kept on its contract
 * (attributes "Int.redList" and "Int.predefined", the latter a list of UOAPredefinedType).
 */
package standin.toska;

import java.util.ArrayList;
import java.util.Iterator;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.core.UOAPredefinedType;
import com.sysabex.toska.model.core.UOAReturnType;

import standin.SubscriberStore;

public class IntPeymentCallBean {

	/** Removes the pair A-B from A's predefined list. */
	public void deletePredefined(String msisdnA, String msisdnB, String user, String source) throws ToskaException {
		for (Iterator<UOAPredefinedType> it = ToskaStore.<UOAPredefinedType> list(ToskaStore.contractOfMsisdn(msisdnA).attributes, "Int.predefined")
				.iterator(); it.hasNext();) {
			UOAPredefinedType pair = it.next();
			if (msisdnB.equals(pair.getMsisdnB())) {
				ToskaStore.<UOAPredefinedType> list(ToskaStore.contractOfMsisdn(msisdnA).attributes, "Int.predefined").remove(pair);
				return;
			}
		}
		throw ToskaStore.noData("predefined pair " + msisdnA + "-" + msisdnB);
	}

	/** Takes the number off the red list; result 1170002 when it was not on it. */
	public UOAReturnType deleteRedList(String msisdn, String user, String source) {
		UOAReturnType result = new UOAReturnType();
		SubscriberStore.Contract contract = SubscriberStore.contractByMsisdn(msisdn);
		if (contract == null || contract.attributes.remove("toska.Int.redList") == null) {
			result.setResultCode(1170002);
			result.setResultDescription(msisdn + " is not on the red list");
		} else {
			result.setResultCode(0);
			result.setResultDescription("OK");
		}
		return result;
	}

	public UOAReturnType getPredefined(String msisdn) throws ToskaException {
		UOAReturnType result = new UOAReturnType();
		result.setResultCode(0);
		result.setUOAPredefinedList(ToskaStore.copy(new ArrayList<UOAPredefinedType>(
				ToskaStore.<UOAPredefinedType> list(ToskaStore.contractOfMsisdn(msisdn).attributes, "Int.predefined"))));
		return result;
	}
}
