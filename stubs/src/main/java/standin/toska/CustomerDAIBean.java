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

	/**
	 * Operation "2" (number change): empty unless a number change of the line waits (contract
	 * attribute "toska.numberChange"); any other operation: empty when the number is free.
	 */
	public String readResourceAvailableInfoUnifiedNew(Operation operation, String msisdn, int resourceType) {
		SubscriberStore.Contract contract = SubscriberStore.contractByMsisdn(msisdn);
		if (operation != null && "2".equals(operation.getCode())) {
			Object change = contract == null ? null : contract.attributes.get("toska.numberChange");
			return change == null ? "" : "MSISDN " + msisdn + " has a number change waiting: " + change;
		}
		return contract == null || ToskaStore.productStatus(contract) == 2 ? "" : "MSISDN " + msisdn + " is in use on contract " + contract.id;
	}
}
