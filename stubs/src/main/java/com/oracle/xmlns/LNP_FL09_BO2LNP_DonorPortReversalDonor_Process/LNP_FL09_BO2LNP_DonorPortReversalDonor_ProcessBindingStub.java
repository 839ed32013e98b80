/*
 * Stand-in for the number-portability system's donor port-reversal (donor) flow port (outside code): an in-process port that records
 * each request in standin.FlowLog under its reference id and answers from what it recorded.
 */
package com.oracle.xmlns.LNP_FL09_BO2LNP_DonorPortReversalDonor_Process;

import com.sysabex.mnp.lnp.data.LNPFlows.PortRevReqMsgBO2LNPInputParameterType;

import standin.FlowLog;

public class LNP_FL09_BO2LNP_DonorPortReversalDonor_ProcessBindingStub extends org.apache.axis.client.Stub {

	LNP_FL09_BO2LNP_DonorPortReversalDonor_ProcessBindingStub() {
	}

	public static final String SYSTEM = "LNP_FL09_BO2LNP_DonorPortReversalDonor_Process";

	/**
	 * Records the message (one-way) under its port id; a message without port id, reference
	 * number or numbers is refused as the portability system would.
	 */
	public void initiate(PortRevReqMsgBO2LNPInputParameterType message) throws java.rmi.RemoteException {
		String portId = message.getMessageHeader() == null ? null : message.getMessageHeader().getPortID();
		if (portId == null || portId.length() == 0) {
			throw new org.apache.axis.AxisFault("PortID is missing");
		}
		if (message.getBody() == null || message.getBody().getReferenceNumber() == null
				|| message.getBody().getNumberRangeFlagged() == null || message.getBody().getNumberRangeFlagged().length == 0) {
			throw new org.apache.axis.AxisFault("Reference number or number range is missing for port " + portId);
		}
		FlowLog.record(SYSTEM, "initiate", portId, message, "RECEIVED");
	}
}
