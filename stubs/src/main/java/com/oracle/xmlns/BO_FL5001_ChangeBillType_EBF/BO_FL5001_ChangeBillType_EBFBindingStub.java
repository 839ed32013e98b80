/*
 * Stand-in for the back office's change-bill-type flow port (outside code): an in-process port that records
 * each request in standin.FlowLog under its reference id and answers from what it recorded.
 */
package com.oracle.xmlns.BO_FL5001_ChangeBillType_EBF;

import standin.FlowLog;

public class BO_FL5001_ChangeBillType_EBFBindingStub extends org.apache.axis.client.Stub {

	BO_FL5001_ChangeBillType_EBFBindingStub() {
	}

	public static final String SYSTEM = "BO_FL5001_ChangeBillType_EBF";

	/**
	 * Bill types 0 (paper), 1 (no bill) and 2 (e-bill; needs an e-mail) are accepted for a
	 * non-empty MSISDN and kept on the subscriber's contract as BILL_TYPE; anything else is refused.
	 */
	public BO_FL5001_ChangeBillType_EBFProcessResponse process(BO_FL5001_ChangeBillType_EBFProcessRequest payload) throws java.rmi.RemoteException {
		String ref = payload.getHeader() == null ? null : payload.getHeader().getTransactionId();
		OperationResult result;
		if (payload.getMsisdn() == null || payload.getMsisdn().length() == 0) {
			result = new OperationResult("1", "FL5001-01", "MSISDN is missing");
		} else if (payload.getBillType() < 0 || payload.getBillType() > 2) {
			result = new OperationResult("1", "FL5001-02", "Unknown bill type " + payload.getBillType());
		} else if (payload.getBillType() == 2 && (payload.getEmail() == null || payload.getEmail().length() == 0)) {
			result = new OperationResult("1", "FL5001-03", "An e-bill needs an e-mail address");
		} else {
			result = new OperationResult("0", "", "");
			standin.SubscriberStore.Contract c = standin.SubscriberStore.contractByMsisdn(payload.getMsisdn());
			if (c != null) {
				c.parameters.put("BILL_TYPE", String.valueOf(payload.getBillType()));
				c.history.add("bill type set to " + payload.getBillType());
			}
		}
		FlowLog.record(SYSTEM, "process", ref, payload, result.getStatusCode());
		return new BO_FL5001_ChangeBillType_EBFProcessResponse(result);
	}
}
