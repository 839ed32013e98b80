/*
 * Stand-in for the Toska CRM's ContractOperations EJB (outside code, not served anywhere): a
 * contract and the status of its services, from the shared subscriber store.
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.ContrServicesModel;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;

import standin.SubscriberStore;

public class ContractOperationsBean {

	/** Return code 1 and the service's status (OutParam1), empty when the contract does not hold the service. */
	public ContrServicesModel getContrServicesStatus(String msisdn, Long contractId, Long snCode, Long spCode) throws ToskaException {
		SubscriberStore.Contract contract = contractId != null ? ToskaStore.contract(contractId.longValue()) : ToskaStore.contractOfMsisdn(msisdn);
		String status = contract.services.get(String.valueOf(snCode));
		ContrServicesModel model = new ContrServicesModel();
		model.setReturnCode(Long.valueOf(1));
		model.setOutParam1(status != null ? status : "");
		return model;
	}

	public Contract readContractInfo(UnifiedGSM gsm, User user) throws ToskaException {
		return ToskaStore.contractModel(ToskaStore.contractOfProduct(gsm.getId()));
	}
}
