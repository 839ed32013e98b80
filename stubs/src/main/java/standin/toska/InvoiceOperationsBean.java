/*
 * Stand-in for the Toska CRM's InvoiceOperations EJB (outside code, not served anywhere): the
 * unpaid invoices a contract is barred for (contract attribute "barringInvoices").
 */
package standin.toska;

import java.util.Vector;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Invoice;

public class InvoiceOperationsBean {

	public Vector readPaymentBarringInvoice(Long contractId, Object connection) throws ToskaException {
		return ToskaStore.copy(new Vector(ToskaStore.<Invoice> list(ToskaStore.contract(contractId.longValue()).attributes, "barringInvoices")));
	}
}
