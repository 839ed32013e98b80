/*
 * Stand-in for the VAS-redirect SMS dispatch port (outside SOAP client): each PUSHSERVICE request
 * is read and its SMS queued in standin.services.SmsOutbox, whose answer is returned.
 */
package tr.com.sysabex.www.vasredirect.webservices.NIFRequestHandler;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Stub;

import standin.services.SmsOutbox;

public class DispatchSMSImplStub extends Stub {

	public DispatchSMSImplStub(URL endpointURL, javax.xml.rpc.Service service) {
		this.cachedEndpoint = endpointURL;
		this.service = service;
	}

	public String dispatchSMS(String request) throws RemoteException {
		return SmsOutbox.dispatch(request);
	}
}
