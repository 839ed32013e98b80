/*
 * Stand-in for the Euro.message member port (outside SOAP client): sendOngoingEMail checks the
 * service ticket, records the e-mail and delivers it (standin.services.EuroMessage), and fills the
 * result, member id and transaction id holders.
 */
package com.selritix.ws.member;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.rpc.holders.StringHolder;

import org.apache.axis.client.Stub;

import com.selritix.ws.member.holders.EmMemberResultHolder;

import standin.services.EuroMessage;

public class MemberSoapStub extends Stub {

	public MemberSoapStub(URL endpoint) {
		this.cachedEndpoint = endpoint;
	}

	public void sendOngoingEMail(String serviceTicket, String channel, String email, EmKeyValue[] data,
			boolean createIfNotExists, String templateId, EmMemberResultHolder result, StringHolder memberId,
			StringHolder transactionId) throws RemoteException {
		EmMemberResult r = new EmMemberResult();
		if (!EuroMessage.isOpen(serviceTicket)) {
			r.setCode("02");
		} else {
			Map<String, String> values = new LinkedHashMap<String, String>();
			if (data != null) {
				for (EmKeyValue kv : data) {
					values.put(kv.getKey(), kv.getValue());
				}
			}
			EuroMessage.Sent sent = EuroMessage.send(channel, templateId, email, values);
			r.setCode(sent.code);
			memberId.value = email;
			transactionId.value = sent.transactionId;
		}
		r.setDetailedMessage(EuroMessage.describe(r.getCode()));
		result.value = r;
	}
}
