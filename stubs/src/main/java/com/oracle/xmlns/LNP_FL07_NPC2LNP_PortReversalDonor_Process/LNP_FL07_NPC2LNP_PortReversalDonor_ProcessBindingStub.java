/*
 * Stand-in for the number-portability system's port-reversal (donor answer) flow port (outside code): an in-process port that records
 * each request in standin.FlowLog under its reference id and answers from what it recorded.
 */
package com.oracle.xmlns.LNP_FL07_NPC2LNP_PortReversalDonor_Process;

import com.sysabex.mnp.lnp.data.LNPFlows.PortRevRespMsgBO2LNPInputParameterType;

import standin.FlowLog;

public class LNP_FL07_NPC2LNP_PortReversalDonor_ProcessBindingStub extends org.apache.axis.client.Stub {

	LNP_FL07_NPC2LNP_PortReversalDonor_ProcessBindingStub() {
	}

	public static final String SYSTEM = "LNP_FL07_NPC2LNP_PortReversalDonor_Process";

	/**
	 * Records the message (one-way) under its port id; a message without port id, reference
	 * number or numbers is refused as the portability system would.
	 */
	public void receivedDonorReversalResponseBO2LNP_Receive(PortRevRespMsgBO2LNPInputParameterType message) throws java.rmi.RemoteException {
		String portId = message.getMessageHeader() == null ? null : message.getMessageHeader().getPortID();
		if (portId == null || portId.length() == 0) {
			throw new org.apache.axis.AxisFault("PortID is missing");
		}
		if (message.getBody() == null || message.getBody().getReferenceNumber() == null
				|| message.getBody().getNumberRangeFlagged() == null || message.getBody().getNumberRangeFlagged().length == 0) {
			throw new org.apache.axis.AxisFault("Reference number or number range is missing for port " + portId);
		}
		FlowLog.record(SYSTEM, "receivedDonorReversalResponseBO2LNP_Receive", portId, message, "RECEIVED");
	}
}
