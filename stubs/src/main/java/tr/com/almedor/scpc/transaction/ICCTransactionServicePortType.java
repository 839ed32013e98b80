/*
 * Stand-in for the Almedor ICC-transaction port interface (outside SOAP client).
 */
package tr.com.almedor.scpc.transaction;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ICCTransactionServicePortType extends Remote {

	String checkSIMType(String dealerCode, String user, String iccid) throws RemoteException;
}
