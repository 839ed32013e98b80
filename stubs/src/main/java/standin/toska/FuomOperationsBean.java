/*
 * Stand-in for the Toska CRM's free-unit FuomOperations EJB (outside code, not served anywhere):
 * assigns free-unit sets to contracts (contract attribute "fuomSets").
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.freeUnit.FuomSet;
import com.sysabex.toska.model.freeUnit.result.AssignFuomResult;

import standin.SubscriberStore;

public class FuomOperationsBean {

	/** Status 0 when assigned; -1 with error code FUOM01 when the contract already has the set. */
	public AssignFuomResult assignFuom(Contract contract, FuomSet set, String user, int channel, boolean simulate) throws ToskaException {
		SubscriberStore.Contract stored = ToskaStore.contract(contract.getId());
		AssignFuomResult result = new AssignFuomResult();
		if (ToskaStore.<Integer> list(stored.attributes, "fuomSets").contains(set.getId())) {
			result.setStatus(-1);
			result.setErrorCode("FUOM01");
			result.setErrorDesc("Free-unit set " + set.getId() + " is already on contract " + contract.getId());
			result.setErrorMessage(result.getErrorDesc());
			return result;
		}
		if (!simulate) {
			ToskaStore.<Integer> list(stored.attributes, "fuomSets").add(set.getId());
			stored.history.add("toska: free-unit set " + set.getId() + " by " + user);
		}
		result.setStatus(0);
		return result;
	}
}
