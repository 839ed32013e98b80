/*
 * Stand-in for the Euro.message online-post port (outside SOAP client): sendEMail records the
 * templated e-mail and delivers it (standin.services.EuroMessage); a refused e-mail is a fault.
 */
package org.selritix.ws.onlinepost;

import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.axis.client.Stub;

import standin.services.EuroMessage;

public class PostSoapStub extends Stub {

	/** Returns the transaction id of the accepted e-mail. */
	public String sendEMail(String templateId, String email, EmKeyValue[] data) throws RemoteException {
		Map<String, String> values = new LinkedHashMap<String, String>();
		if (data != null) {
			for (EmKeyValue kv : data) {
				values.put(kv.getKey(), kv.getValue());
			}
		}
		EuroMessage.Sent sent = EuroMessage.send("POST", templateId, email, values);
		if (!"00".equals(sent.code)) {
			throw new RemoteException(sent.code + " " + EuroMessage.describe(sent.code));
		}
		return sent.transactionId;
	}
}
