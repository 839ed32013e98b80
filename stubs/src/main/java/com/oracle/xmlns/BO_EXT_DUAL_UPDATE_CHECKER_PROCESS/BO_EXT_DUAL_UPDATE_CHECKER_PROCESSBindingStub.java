/*
 * Stand-in for the back office's dual-update checker flow port (outside code): an in-process port that records
 * each request in standin.FlowLog under its reference id and answers from what it recorded.
 */
package com.oracle.xmlns.BO_EXT_DUAL_UPDATE_CHECKER_PROCESS;

import standin.FlowLog;

public class BO_EXT_DUAL_UPDATE_CHECKER_PROCESSBindingStub extends org.apache.axis.client.Stub {

	BO_EXT_DUAL_UPDATE_CHECKER_PROCESSBindingStub() {
	}

	public static final String SYSTEM = "BO_EXT_DUAL_UPDATE_CHECKER_PROCESS";

	/** The MessageID addressing header, which ties an update to the initiate of the same product. */
	private String messageId;

	public void setHeader(String namespace, String partName, Object headerValue) {
		super.setHeader(namespace, partName, headerValue);
		if ("MessageID".equals(partName)) {
			messageId = headerValue == null ? null : headerValue.toString();
		}
	}

	/** Starts a dual-update check; a second start for the same MessageID while one is open is refused. */
	public void initiate(BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessRequest payload) throws java.rmi.RemoteException {
		FlowLog.Entry open = FlowLog.latest(SYSTEM, messageId);
		if (open != null && "STARTED".equals(open.status)) {
			throw new org.apache.axis.AxisFault("A dual-update check is already running for " + messageId);
		}
		FlowLog.record(SYSTEM, "initiate", messageId, payload, "STARTED");
	}

	/** Ends the running check of the MessageID; without one the update is refused. */
	public void update(BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessUpdate payload) throws java.rmi.RemoteException {
		FlowLog.Entry open = FlowLog.latest(SYSTEM, messageId);
		if (open == null || !"STARTED".equals(open.status)) {
			throw new org.apache.axis.AxisFault("No dual-update check is running for " + messageId);
		}
		open.status = "UPDATED";
		FlowLog.record(SYSTEM, "update", messageId, payload, "UPDATED");
	}
}
