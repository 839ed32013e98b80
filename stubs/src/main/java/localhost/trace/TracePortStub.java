/*
 * Stand-in for the Trace port (outside SOAP client): manual invoice openings are recorded in
 * standin.services.InvoiceOpenings, whose answer is returned.
 */
package localhost.trace;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Stub;

import standin.services.InvoiceOpenings;

public class TracePortStub extends Stub {

	TracePortStub(URL endpoint) {
		this.cachedEndpoint = endpoint;
	}

	public String manuelInvoiceOpen(String orderId, String module, String user, String action, String date, String instance)
			throws RemoteException {
		return InvoiceOpenings.open(orderId, module, user, action, date, instance);
	}
}
