/*
 * Stand-in for the billing gateway's UCAPI web-service port interface (outside code, not served
 * anywhere): one operation taking a UCAPI request message and giving back the answer.
 */
package com.dorvavan.ucapi.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

import com.dorvavan.www.ucapi.schemas.UcapiMessage;

public interface UCAPISEI extends Remote {

	UcapiMessage process(UcapiMessage request) throws RemoteException;
}
