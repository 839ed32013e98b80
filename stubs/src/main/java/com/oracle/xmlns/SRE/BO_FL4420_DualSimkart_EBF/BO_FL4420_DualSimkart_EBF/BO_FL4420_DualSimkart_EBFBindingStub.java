/*
 * Stand-in for the back office's dual-SIM flow port (outside code): an in-process port that records
 * each request in standin.FlowLog under its reference id and answers from what it recorded.
 */
package com.oracle.xmlns.SRE.BO_FL4420_DualSimkart_EBF.BO_FL4420_DualSimkart_EBF;

import standin.FlowLog;

public class BO_FL4420_DualSimkart_EBFBindingStub extends org.apache.axis.client.Stub {

	BO_FL4420_DualSimkart_EBFBindingStub() {
	}

	public static final String SYSTEM = "BO_FL4420_DualSimkart_EBF";

	/** Records the dual-SIM activation of the number (one-way); an empty number is refused. */
	public void process(String msisdn, String activationType, String secondMsisdn) throws java.rmi.RemoteException {
		if (msisdn == null || msisdn.length() == 0) {
			throw new org.apache.axis.AxisFault("MSISDN is missing");
		}
		FlowLog.record(SYSTEM, "process", msisdn, new String[] { msisdn, activationType, secondMsisdn }, "RECEIVED");
	}
}
