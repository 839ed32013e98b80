/*
 * Stand-in for the Emptor channel-notification port interface (outside JAX-RPC client).
 */
package com.sysabex.emptor.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface WSEMPTORCHANNEL_NOTIFYSMSoap extends Remote {

	String notifySM(String dealerCode, String msisdn, String lineCount, String subCode, String remark, String lineType)
			throws RemoteException;
}
