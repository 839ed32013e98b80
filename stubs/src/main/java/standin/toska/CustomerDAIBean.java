/*
 * Stand-in for the Toska CRM's CustomerDAI EJB (outside code, not served anywhere): whether a SIM
 * or number is already in use: an empty answer when it is free, else the contract holding it.
 */
package standin.toska;

import com.sysabex.toska.model.subscription.Operation;

import standin.SubscriberStore;

public class CustomerDAIBean {

	public String readResourceAvailableInfoBySimNo(String simNo) {
		SubscriberStore.Contract contract = ContractsBySim.find(simNo);
		return contract == null ? "" : "SIM " + simNo + " is in use on contract " + contract.id;
	}

	public String readResourceAvailableInfoUnifiedNew(Operation operation, String msisdn, int resourceType) {
		SubscriberStore.Contract contract = SubscriberStore.contractByMsisdn(msisdn);
		return contract == null || ToskaStore.productStatus(contract) == 2 ? "" : "MSISDN " + msisdn + " is in use on contract " + contract.id;
	}
}
