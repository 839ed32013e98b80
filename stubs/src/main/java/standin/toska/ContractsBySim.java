/*
 * Part of the Toska CRM stand-in (no outside class): finds the active contract holding a SIM in
 * the shared subscriber store (contracts are scanned by id up to the latest).
 */
package standin.toska;

import standin.SubscriberStore;

final class ContractsBySim {

	private ContractsBySim() {
	}

	static SubscriberStore.Contract find(String simNo) {
		if (simNo == null) {
			return null;
		}
		long last = SubscriberStore.nextId();
		for (long id = 1; id < last; id++) {
			SubscriberStore.Contract contract = SubscriberStore.contract(id);
			if (contract != null && simNo.equals(contract.sim) && ToskaStore.productStatus(contract) != 2) {
				return contract;
			}
		}
		return null;
	}
}
