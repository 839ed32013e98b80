/*
 * Stand-in for the Nokta notification port (outside SOAP client): sendMessageWithMSISDN checks the
 * message item and records it in the Nokta outbox (standin.services.Nokta).
 */
package tr.com.sysabex.extranet.webServices.nokta;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.axis.client.Stub;

import standin.services.Nokta;

public class NoktaPortTypePortBindingStub extends Stub {

	private final String address;

	/**
	 * This stub keeps only the address string, and no call reads it. An Axis-generated stub sends
	 * each call to its endpoint.
	 */
	NoktaPortTypePortBindingStub(String address) {
		this.address = address;
	}

	public OperationResult sendMessageWithMSISDN(MsisdnMessageItem item) throws RemoteException {
		Header h = item.getHeader();
		Map<String, List<String>> fields = new LinkedHashMap<String, List<String>>();
		if (item.getFieldParameters() != null) {
			for (FieldParameter p : item.getFieldParameters()) {
				fields.put(p.getFieldName(), p.getFieldValue() == null ? null : Arrays.asList(p.getFieldValue()));
			}
		}
		int code = Nokta.send(new Nokta.Notification(h == null ? null : h.getTransactionID(), h == null ? null : h.getUserID(),
				h == null ? null : h.getApplication(), h == null ? null : h.getChannel(), h == null ? null : h.getOperationDate(),
				item.getMsisdn(), item.getAppId(), item.getChannelId(), item.getProcessId(), item.getNotificationTypeId(),
				item.getOfferId(), fields));
		OperationResult result = new OperationResult();
		result.setResultCode(code);
		result.setResultDescription(Nokta.describe(code));
		return result;
	}
}
