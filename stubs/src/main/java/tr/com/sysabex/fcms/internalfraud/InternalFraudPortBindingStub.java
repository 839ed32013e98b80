/*
 * Stand-in for the FCMS internal-fraud port (outside SOAP client): each contract notification is
 * judged and recorded by standin.services.FraudCheck, whose result code is answered.
 */
package tr.com.sysabex.fcms.internalfraud;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Stub;

import standin.services.FraudCheck;

public class InternalFraudPortBindingStub extends Stub {

	public InternalFraudPortBindingStub(URL endpointURL, javax.xml.rpc.Service service) {
		this.cachedEndpoint = endpointURL;
		this.service = service;
	}

	public OperationResult contractStatusReasonChangeNotification(InternalFraudInput input) throws RemoteException {
		OperationResult result = new OperationResult();
		result.setResultCode(FraudCheck.notify(input.getMsisdn(), input.getDealerCode(), input.getTransDate(), input.getTransType(),
				input.getUserId()));
		return result;
	}
}
