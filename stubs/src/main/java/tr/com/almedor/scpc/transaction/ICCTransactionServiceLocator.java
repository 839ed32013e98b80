/*
 * Stand-in for the Almedor ICC-transaction web service locator (outside SOAP client): hands out an
 * in-process port at whatever address was set.
 */
package tr.com.almedor.scpc.transaction;

import javax.xml.rpc.ServiceException;

public class ICCTransactionServiceLocator {

	private String address;

	public void setICCTransactionServiceSOAP12port_httpEndpointAddress(String address) {
		this.address = address;
	}

	public ICCTransactionServicePortType getICCTransactionServiceSOAP12port_http() throws ServiceException {
		return new ICCTransactionServicePort(address);
	}
}
