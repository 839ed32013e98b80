/*
 * Stand-in for the CallGate package port (outside SOAP client): customer profiles are read from
 * and written to standin.services.CallGate.
 */
package com.ralvetro.callgatepackage.service.endpoint;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.axis.client.Stub;

import standin.services.CallGate;

public class CallGatePackageWSEndpointPortBindingStub extends Stub {

	/**
	 * Never read: calls go to the static CallGate methods in this process, and the header,
	 * queryListType, channel and user arguments are ignored, while an Axis-generated binding stub
	 * sends each call with its arguments as a SOAP request to its endpoint.
	 */
	private final String address;

	CallGatePackageWSEndpointPortBindingStub(String address) {
		this.address = address;
	}

	/** Returns one profile holding the asked attributes, or every attribute written when none is asked. */
	public QueryCustomerProfileWSOperationResult queryCustomerProfile(Header header, String msisdn, int queryListType,
			int[] serviceAttributeIds) throws RemoteException {
		QueryCustomerProfileWSOperationResult result = new QueryCustomerProfileWSOperationResult();
		if (!CallGate.validMsisdn(msisdn)) {
			result.setResultCode("1");
			result.setResultDescription(CallGate.describe("1"));
			result.setCustomerProfileArray(new CustomerProfile[0]);
			return result;
		}
		List<ServiceDetail> details = new ArrayList<ServiceDetail>();
		if (serviceAttributeIds == null || serviceAttributeIds.length == 0) {
			for (Map.Entry<Integer, CallGate.Attribute> e : CallGate.profile(msisdn).entrySet()) {
				details.add(toDetail(e.getValue()));
			}
		} else {
			for (int id : serviceAttributeIds) {
				details.add(toDetail(CallGate.read(msisdn, id)));
			}
		}
		CustomerProfile profile = new CustomerProfile();
		profile.setMsisdn(msisdn);
		profile.setServiceDetailArray(details.toArray(new ServiceDetail[details.size()]));
		result.setResultCode("0");
		result.setResultDescription(CallGate.describe("0"));
		result.setCustomerProfileArray(new CustomerProfile[] { profile });
		return result;
	}

	public WsOperationResult updateCustomerProfile(Header header, String msisdn, String channel, String user,
			ServiceDetail[] serviceDetails) throws RemoteException {
		CallGate.Attribute[] attributes = null;
		if (serviceDetails != null) {
			attributes = new CallGate.Attribute[serviceDetails.length];
			for (int i = 0; i < serviceDetails.length; i++) {
				ServiceDetail d = serviceDetails[i];
				attributes[i] = new CallGate.Attribute(d.getServiceAttributeId(), d.getType(), d.getValue(), d.getDetail());
			}
		}
		String code = CallGate.update(msisdn, attributes);
		WsOperationResult result = new WsOperationResult();
		result.setResultCode(code);
		result.setResultDescription(CallGate.describe(code));
		return result;
	}

	private static ServiceDetail toDetail(CallGate.Attribute a) {
		ServiceDetail d = new ServiceDetail();
		d.setServiceAttributeId(a.id);
		d.setType(a.type);
		d.setValue(a.value);
		d.setDetail(a.detail);
		return d;
	}
}
