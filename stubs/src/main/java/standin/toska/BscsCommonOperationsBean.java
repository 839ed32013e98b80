/*
 * Stand-in for the Toska CRM's BscsCommonOperations EJB (outside code, not served anywhere): the
 * payment type of the contract that holds a SIM (1 prepaid, 2 postpaid, 0 SIM not in use).
 */
package standin.toska;

import standin.SubscriberStore;

public class BscsCommonOperationsBean {

	public int readPaymentInfo(String simNo) {
		SubscriberStore.Contract contract = ContractsBySim.find(simNo);
		if (contract == null) {
			return 0;
		}
		return ToskaStore.productType(contract) == 2 ? 1 : 2;
	}
}
