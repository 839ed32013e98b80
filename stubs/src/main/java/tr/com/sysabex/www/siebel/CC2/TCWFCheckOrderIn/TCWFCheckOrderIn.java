/*
 * Stand-in for the call-centre CRM's order-check workflow port (outside code): answers a "Query"
 * for a number with the id of the CRM's own open order on it, taken from what the stand-in holds
 * (standin.FlowLog, system "CC2_ORDER", keyed by MSISDN, status "Open"), or an empty id. The
 * query is recorded (system "CC2_CHECK_ORDER"). A request without its workflow codes or number
 * gets Error_spcCode "1".
 */
package tr.com.sysabex.www.siebel.CC2.TCWFCheckOrderIn;

import standin.FlowLog;

public class TCWFCheckOrderIn extends org.apache.axis.client.Stub {

	TCWFCheckOrderIn() {
	}

	public TCWFCheckOrderIn_RunProcess_Output TCWFCheckOrderIn_RunProcess(TCWFCheckOrderIn_RunProcess_Input input) throws java.rmi.RemoteException {
		if (!"Query".equals(input.getOperation_Type()) || input.getProcess_Code() == null || input.getMSISDN() == null
				|| input.getMSISDN().length() == 0) {
			return new TCWFCheckOrderIn_RunProcess_Output("1", "Operation type Query, process code and MSISDN are required", "");
		}
		FlowLog.Entry order = FlowLog.latest("CC2_ORDER", input.getMSISDN());
		String orderId = order != null && "Open".equals(order.status) ? String.valueOf(order.request) : "";
		FlowLog.record("CC2_CHECK_ORDER", input.getOperation_Code(), input.getTransaction_Id(), input, orderId);
		return new TCWFCheckOrderIn_RunProcess_Output("0", "", orderId);
	}
}
