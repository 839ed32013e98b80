/*
 * Stand-in for the Toska CRM's ContractServiceOperations EJB (outside code, not served anywhere):
 * whether a contract has a service, from the shared subscriber store.
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;

public class ContractServiceOperationsBean {

	/** 1 when the contract has the service (any status), else 0. */
	public int isThereService(Long contractId, Integer snCode, Integer spCode) throws ToskaException {
		return ToskaStore.contract(contractId.longValue()).services.containsKey(String.valueOf(snCode)) ? 1 : 0;
	}
}
