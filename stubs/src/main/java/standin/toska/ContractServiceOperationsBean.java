/*
 * Stand-in for the Toska CRM's ContractServiceOperations EJB (outside code, not served anywhere):
 * whether a contract has a service, and the contract's services, from the shared subscriber store.
 */
package standin.toska;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import com.sysabex.toska.exception.ToskaException;

public class ContractServiceOperationsBean {

	/** 1 when the contract has the service (any status), else 0. */
	public int isThereService(Long contractId, Integer snCode, Integer spCode) throws ToskaException {
		return ToskaStore.contract(contractId.longValue()).services.containsKey(String.valueOf(snCode)) ? 1 : 0;
	}

	/** The codes (SNCODE) of the contract's services that are not deactivated (status other than "d"), in code order. */
	public Vector readContractServices(Long contractId) throws ToskaException {
		Vector codes = new Vector();
		for (Map.Entry<String, String> service : new TreeMap<String, String>(ToskaStore.contract(contractId.longValue()).services).entrySet()) {
			if (service.getValue() == null || !service.getValue().toLowerCase().startsWith("d")) {
				codes.add(service.getKey());
			}
		}
		return codes;
	}
}
