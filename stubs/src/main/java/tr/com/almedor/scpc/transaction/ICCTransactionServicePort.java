/*
 * Stand-in for the Almedor ICC-transaction port (outside SOAP client): the SIM type comes from
 * the table in standin.services.SimTypes.
 */
package tr.com.almedor.scpc.transaction;

import java.rmi.RemoteException;

import org.apache.axis.client.Stub;

import standin.services.SimTypes;

class ICCTransactionServicePort extends Stub implements ICCTransactionServicePortType {

	private final String address;

	ICCTransactionServicePort(String address) {
		this.address = address;
	}

	public String checkSIMType(String dealerCode, String user, String iccid) throws RemoteException {
		return SimTypes.check(dealerCode, user, iccid);
	}
}
