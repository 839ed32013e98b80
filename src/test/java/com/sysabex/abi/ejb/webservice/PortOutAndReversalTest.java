/*
 * Drives the port-out and reversal web-service beans against a booted server and checks their
 * effects in the database tables. Each test boots the server, looks up the bean's home through
 * JNDI and creates the bean. external builds clearing-house keys in the bo model, and abi copies
 * them into the abi model type that orders carry. The port-out test enters an order, updates its
 * status, finds it by reference number and runs its mail notice. The reversal tests take a
 * received reversal request and answer one that was initiated here; the last test runs the dequeue
 * worker and polls until the line moves on.
 */
package com.sysabex.abi.ejb.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sysabex.abi.model.bo.ExternalTransactionInfo;
import com.sysabex.abi.model.bo.Order;
import com.sysabex.abi.model.bo.Po;
import com.sysabex.abi.model.bo.PoReq;
import com.sysabex.abi.model.bo.PortOutStatus;
import com.sysabex.abi.model.bo.User;
import com.sysabex.abi.utils.OperationResult;
import com.sysabex.mnp.lnp.data.LNPFlows.MessageHeaderType;
import com.sysabex.mnp.lnp.data.LNPFlows.NumRangeTypeWithFlag;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevReqMsgInputParameterType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevReqMsgType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevRespMsgInputParameterType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevRespMsgType;

import java.math.BigInteger;

import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Port-out requests and their status reports, and reversal requests, as the clearing house sends them. */
class PortOutAndReversalTest {

	/**
	 * Runs once after all tests in the class, whether they passed or failed.
	 */
	@AfterAll
	static void leaveTheQueueAsFound() throws Exception {
		Db.clearQueue();
	}

	/** The clearing house's port id or reference number (source type 2: sent by it). */
	static ExternalTransactionInfo external(int usageRef, int usageTypeRef, String value) {
		// usageRef and usageTypeRef select the key: the port id is built as (2, 1) and the
		// reference number as (1, 2). System ref 2 and status 1 are fixed. Source type 2 can be
		// overwritten afterwards, as the initiated-reversal test does with 1.
		ExternalTransactionInfo info = new ExternalTransactionInfo();
		info.setSystemRef(Integer.valueOf(2));
		info.setUsageRef(Integer.valueOf(usageRef));
		info.setUsageTypeRef(Integer.valueOf(usageTypeRef));
		info.setSourceTypeRef(Integer.valueOf(2));
		info.setStatus(Integer.valueOf(1));
		info.setValue(value);
		return info;
	}

	/**
	 * The later steps all use the order id that the first call returns, so they must run in this
	 * order.
	 */
	@Test
	void portOutIsEnteredItsStatusUpdatedAndFoundByReferenceId() throws Exception {
		weblogic.Server.boot();
		// The home is found under its JNDI_NAME constant, and create gives a bean instance to
		// call.
		WebServicePortOutOperations portOut = ((WebServicePortOutOperationsHome) new InitialContext().lookup(WebServicePortOutOperationsHome.JNDI_NAME)).create();
		Order request = Orders.order(21, "5329164001", "19164001016");
		ExternalTransactionInfo portId = external(2, 1, "20261217000000OPR021001");
		ExternalTransactionInfo refNo = external(1, 2, "OPR02-2026-1916400101");
		// The order holds converted copies. The bo originals stay in use below as the keys for the
		// status update and the reference-id lookup.
		request.setExtTransactionInfo(new com.sysabex.abi.model.ExternalTransactionInfo[] { abi(portId), abi(refNo) });
		// address1 of this Address holds the mail address that later becomes the notice's
		// recipient.
		request.getPersonalCustomer().setEmail(new com.sysabex.abi.model.Address());
		request.getPersonalCustomer().getEmail().setAddress1("deniz.yilmaz@localhost");

		OperationResult entered = portOut.insertPortOutRequest(request);
		// Code 0 is success. The description is shown if the check fails, and on success it
		// carries the new order id, which is parsed next.
		assertEquals(0, entered.getResultCode(), entered.getResultDescription());
		Long orderId = Long.valueOf(entered.getResultDescription());

		PortOutStatus status = new PortOutStatus();
		// The order's number with 90 in front of it.
		status.setMsisdn("905329164001");
		status.setErrorCode("PO01");
		status.setDescription("Borc kontrolu bekleniyor");
		User user = new User();
		user.setUsername("lnpuser");
		// The status is matched to the order through the port id key, not through the order id.
		portOut.updatePortOutOrderStatus(portId, new PortOutStatus[] { status }, user);
		// The product row's error code and user description are joined with a space, so both have
		// to have been stored.
		assertEquals("PO01 Borc kontrolu bekleniyor", Db.value("SELECT VERROR_CODE || ' ' || VUSER_DESC FROM TPRODUCT WHERE NORDER_ID = " + orderId));

		// The same reference number finds the order under type 21 but gives null under type 20, so
		// the order type is part of the match.
		assertEquals(orderId, portOut.getOrderFromRefId(Long.valueOf(21), refNo).getId());
		assertEquals(null, portOut.getOrderFromRefId(Long.valueOf(20), refNo));

		// the give-up fee notice goes to the order's customer; the status mail sent is logged sent
		PoReq notice = new PoReq();
		// The notice names the order by its id as text and the line by its number in the single Po
		// entry.
		notice.setAbiOrderId(orderId.toString());
		notice.setMailType("CAYMA");
		notice.setPo(new Po[] { new Po() });
		notice.getPo()[0].setM("5329164001");
		portOut.informGiveupFeetoPortout(notice);
		// Query prefix that the checks below complete with a mail action.
		String logged = "SELECT VMAIL_TO || ' ' || NSTATUS FROM TPORTOUT_EMAIL_PROCESS WHERE VORDER_ID = '" + orderId + "' AND VMAIL_ACTION = ";
		// After the notice, a CAYMA row exists with status 0, addressed to the customer's email
		// set above.
		assertEquals("deniz.yilmaz@localhost 0", Db.value(logged + "'CAYMA'"));
		// The send returns 1 and leaves a SENT row with status 1 for the same recipient.
		assertEquals(1, portOut.sendEmailPOStatus(orderId.toString(), "5329164001", "deniz.yilmaz@localhost"));
		assertEquals("deniz.yilmaz@localhost 1", Db.value(logged + "'SENT'"));
		// the notice is not left waiting for the other tests' mail runs
		Db.run("abi", "DELETE FROM TPORTOUT_EMAIL_PROCESS WHERE VORDER_ID = '" + orderId + "'");
	}

	@Test
	void reversalRequestIsTaken() throws Exception {
		weblogic.Server.boot();
		WebServiceReversalOperations reversal = ((WebServiceReversalOperationsHome) new InitialContext().lookup(WebServiceReversalOperationsHome.JNDI_NAME)).create();
		// The header carries the port id. The body carries the reference number and one number
		// range for 5329164002 with include flag 1.
		PortRevReqMsgInputParameterType request = new PortRevReqMsgInputParameterType();
		request.setMessageHeader(new MessageHeaderType());
		request.getMessageHeader().setPortID("20261217000000OPR021002");
		request.setBody(new PortRevReqMsgType());
		request.getBody().setReferenceNumber("OPR02-2026-1916400201");
		NumRangeTypeWithFlag range = new NumRangeTypeWithFlag();
		range.setNumberFrom("5329164002");
		range.setIncludeFlag(BigInteger.ONE);
		request.getBody().setNumberRangeFlagged(new NumRangeTypeWithFlag[] { range });

		// The call's result is not checked; its effects are read from the tables below.
		reversal.receivedDonorReversalRequestLNP2BO(request);

		// a received reactivation (84), waiting at its first step for the line's approval
		assertEquals("84 239/2", Db.value("SELECT O.NORDER_TYPE_ID || ' ' || P.NPROCESS_ID || '/' || P.NFLOW_STATUS_ID FROM TPRODUCT P JOIN TORDER O ON O.NORDER_ID = P.NORDER_ID WHERE P.NGSMNO = 5329164002"));
		// The reference number is stored under usage ref 1, the same usage that external(1, 2)
		// gives the reference number.
		assertEquals("OPR02-2026-1916400201", Db.value("SELECT T.VVALUE FROM TEXTERNAL_TRANSACTION T JOIN TPRODUCT P ON P.NORDER_ID = T.NORDER_ID WHERE P.NGSMNO = 5329164002 AND T.NUSAGE_REF = 1"));
	}

	@Test
	void reversalResponseAnswersTheReversalAbiInitiated() throws Exception {
		weblogic.Server.boot();
		InitialContext ctx = new InitialContext();
		// a reversal of a port-in, initiated here: port id under the initiated keys (source type 1)
		com.sysabex.abi.ejb.order.OrderManagement om = ((com.sysabex.abi.ejb.order.OrderManagementHome) ctx.lookup("ABI/OrderManagementEJB")).create();
		// A minimal order: only the entry user, one line by number, and the port id key.
		com.sysabex.abi.model.Order initiated = new com.sysabex.abi.model.Order();
		initiated.setEntryUser(new com.sysabex.abi.model.User());
		initiated.getEntryUser().setUsername("wstester");
		com.sysabex.abi.model.Product line = new com.sysabex.abi.model.PostPaidGsm();
		line.setGsmno(Long.valueOf(5329164003L));
		initiated.setProducts(new com.sysabex.abi.model.Product[] { line });
		ExternalTransactionInfo portId = external(2, 1, "20261217000000ABI011003");
		portId.setSourceTypeRef(Integer.valueOf(1));
		initiated.setExtTransactionInfo(new com.sysabex.abi.model.ExternalTransactionInfo[] { abi(portId) });
		// The product id comes from the order that is returned. The line starts at 239/2, the same
		// place as the received reversal above.
		Long productId = om.insertReversalPortoutRequest(initiated).getProducts()[0].getId();
		assertEquals("239/2", Orders.position(productId));

		WebServiceReversalOperations reversal = ((WebServiceReversalOperationsHome) ctx.lookup(WebServiceReversalOperationsHome.JNDI_NAME)).create();
		PortRevRespMsgInputParameterType response = new PortRevRespMsgInputParameterType();
		response.setMessageHeader(new MessageHeaderType());
		response.getMessageHeader().setPortID("20261217000000ABI011003");
		response.setBody(new PortRevRespMsgType());
		NumRangeTypeWithFlag range = new NumRangeTypeWithFlag();
		range.setNumberFrom("5329164003");
		// Include flag zero, unlike the ONE in the received request.
		range.setIncludeFlag(BigInteger.ZERO);
		response.getBody().setNumberRangeFlagged(new NumRangeTypeWithFlag[] { range });

		reversal.initiatedReceipentReversalResponseLNP2BO(response);

		// the number left out of the answer: the reversal is rejected (queued) and the worker ends its line's flow
		assertEquals("239/3", Orders.position(productId));
		// The worker is started with resetThread only after the response has been checked at
		// 239/3, so that position is seen before the worker moves it.
		com.sysabex.abi.ejb.queue.Queue queue = ((com.sysabex.abi.ejb.queue.QueueHome) ctx.lookup(com.sysabex.abi.ejb.queue.QueueHome.JNDI_NAME)).create();
		queue.resetThread();
		try {
			// Polls every 200 ms for up to 20 seconds while the line is still at 239/3. It stops
			// as soon as the line moves; on timeout, the assertion below fails and shows the
			// position reached.
			for (long end = System.currentTimeMillis() + 20000; "239/3".equals(Orders.position(productId)) && System.currentTimeMillis() < end;) {
				Thread.sleep(200);
			}
		} finally {
			// In finally, so the worker is stopped even when polling throws.
			queue.stopThread(true);
		}
		assertEquals("239/6", Orders.position(productId));
	}

	/**
	 * Copies the six fields one by one between the two same-named types from different packages.
	 */
	private static com.sysabex.abi.model.ExternalTransactionInfo abi(ExternalTransactionInfo bo) {
		com.sysabex.abi.model.ExternalTransactionInfo info = new com.sysabex.abi.model.ExternalTransactionInfo();
		info.setSystemRef(bo.getSystemRef());
		info.setUsageRef(bo.getUsageRef());
		info.setUsageTypeRef(bo.getUsageTypeRef());
		info.setSourceTypeRef(bo.getSourceTypeRef());
		info.setStatus(bo.getStatus());
		info.setValue(bo.getValue());
		return info;
	}
}
