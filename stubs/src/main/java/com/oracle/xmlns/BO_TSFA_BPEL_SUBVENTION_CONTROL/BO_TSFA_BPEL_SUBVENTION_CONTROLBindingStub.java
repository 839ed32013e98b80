/*
 * Stand-in for the sales CRM's subvention-control flow port (outside code): an in-process port,
 * built for whatever URL, that records each one-way subvention-control request in
 * standin.FlowLog under its transaction id. A request without MSISDN, user or operation code is
 * recorded as REJECTED and answered with a fault; any other as ACCEPTED. The flow's outcome
 * does not come back by itself.
 */
package com.oracle.xmlns.BO_TSFA_BPEL_SUBVENTION_CONTROL;

import com.sysabex.crm.sfa.service.endpoints.subvention.DoSubventionControlForMsisdn;
import com.sysabex.crm.sfa.service.endpoints.subvention.SubventionControlForMsisdnRequest;

import standin.FlowLog;

public class BO_TSFA_BPEL_SUBVENTION_CONTROLBindingStub extends org.apache.axis.client.Stub {

	public static final String SYSTEM = "BO_TSFA_BPEL_SUBVENTION_CONTROL";

	public BO_TSFA_BPEL_SUBVENTION_CONTROLBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
	}

	public void initiate(DoSubventionControlForMsisdn payload) throws java.rmi.RemoteException {
		SubventionControlForMsisdnRequest r = payload == null ? null : payload.getSubventionControlForMsisdnRequest();
		String ref = r == null ? null : String.valueOf(r.getTransactionId());
		String problem = r == null ? "request is missing"
				: empty(r.getMsisdn()) ? "MSISDN is missing"
				: empty(r.getUserId()) ? "user id is missing"
				: empty(r.getOperationCode()) ? "operation code is missing" : null;
		FlowLog.record(SYSTEM, r == null ? "initiate" : r.getOperationCode(), ref, payload,
				problem == null ? "ACCEPTED" : "REJECTED");
		if (problem != null) {
			throw new org.apache.axis.AxisFault("Subvention control: " + problem);
		}
	}

	private static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
