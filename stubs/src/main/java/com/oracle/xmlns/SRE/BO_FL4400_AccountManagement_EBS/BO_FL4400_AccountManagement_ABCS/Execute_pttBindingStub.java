/*
 * Stand-in for the back office's account-management flow port (outside code): an in-process port that records
 * each request in standin.FlowLog under its reference id and answers from what it recorded.
 */
package com.oracle.xmlns.SRE.BO_FL4400_AccountManagement_EBS.BO_FL4400_AccountManagement_ABCS;

import com.accenture.www.assets.sdp.commonDataModel.asynch.TSO_DATA;

import standin.FlowLog;

public class Execute_pttBindingStub extends org.apache.axis.client.Stub {

	Execute_pttBindingStub() {
	}

	public static final String SYSTEM = "BO_FL4400_AccountManagement_ABCS";

	/** Applies the account order to the subscription manager's stand-in and returns it with its TSOresult. */
	public TSO_DATA execute(TSO_DATA payload) throws java.rmi.RemoteException {
		TSO_DATA answer = standin.SdpOrders.process(payload);
		FlowLog.record(SYSTEM, "execute", payload.getTSOheader() == null ? null : payload.getTSOheader().getOrderId(),
				payload, answer.getTSOresult().getStatusCode());
		return answer;
	}
}
