/*
 * Stand-in for the Toska CRM's prepaid CounterStatements EJB (outside code, not served anywhere):
 * the credit cleared from a prepaid contract's main account (contract attributes
 * "clearedCredit" and "reactClearedCredit").
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;

public class CounterStatementsBean {

	public Float getMainAccountClearedCredit(Long contractId) throws ToskaException {
		return amount(contractId, "clearedCredit");
	}

	public Float getMainAccountReactClearedCredit(Long contractId) throws ToskaException {
		return amount(contractId, "reactClearedCredit");
	}

	private static Float amount(Long contractId, String name) throws ToskaException {
		Object value = ToskaStore.contract(contractId.longValue()).attributes.get(name);
		return Float.valueOf(value instanceof Number ? ((Number) value).floatValue() : 0f);
	}
}
