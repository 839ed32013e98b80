/*
 * Each test first creates a received donor reversal through the reversal bean; waitingLine returns
 * the new line, which must stand at process 239 with status 2. The test then calls a callback or
 * update bean and reads the line's position and rows back through Db. Every bean is created by a
 * reflective create() on its home, and transactionId turns a product id into the 19-digit id that
 * the callbacks name. The queue is cleared once all tests have run.
 */
package com.sysabex.abi.ejb.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CallBackClientInputType;
import com.sysabex.abi.model.CallBackClientOutputType;
import com.sysabex.abi.model.OfferProvisioningCallBackServiceInput;
import com.sysabex.mnp.lnp.data.LNPFlows.MessageHeaderType;
import com.sysabex.mnp.lnp.data.LNPFlows.NumRangeTypeWithFlag;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevReqMsgInputParameterType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevReqMsgType;

import java.math.BigInteger;

import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * The callback beans and UpdateOrder answer the line they name; UpdateOrder, OrderManagement and
 * CommonOperations answer from the orders stored. The lines are received reversals (type 84),
 * which wait at their first step (239) for an answer.
 */
class CallbacksAndUpdatesTest {

	/**
	 * Removes the queue rows of this package's 532916xxxx lines so later tests find the queue as
	 * they left it.
	 */
	@AfterAll
	static void leaveTheQueueAsFound() throws Exception {
		Db.clearQueue();
	}

	/**
	 * Calling create reflectively lets one helper serve every home interface, whatever its
	 * declared type.
	 */
	private static Object create(String jndi) throws Exception {
		weblogic.Server.boot();
		Object home = new InitialContext().lookup(jndi);
		return home.getClass().getMethod("create").invoke(home);
	}

	/** A reversal the clearing house sends for msisdn; the id of its line. */
	static Long waitingLine(String msisdn) throws Exception {
		WebServiceReversalOperations reversal = (WebServiceReversalOperations) create(WebServiceReversalOperationsHome.JNDI_NAME);
		PortRevReqMsgInputParameterType request = new PortRevReqMsgInputParameterType();
		request.setMessageHeader(new MessageHeaderType());
		// The port id is a fixed prefix followed by the last four digits of the ten-digit msisdn,
		// so each test line gets its own id.
		request.getMessageHeader().setPortID("20261217000000OPR02" + msisdn.substring(6));
		request.setBody(new PortRevReqMsgType());
		request.getBody().setReferenceNumber("OPR02-2026-" + msisdn);
		NumRangeTypeWithFlag range = new NumRangeTypeWithFlag();
		range.setNumberFrom(msisdn);
		range.setIncludeFlag(BigInteger.ONE);
		request.getBody().setNumberRangeFlagged(new NumRangeTypeWithFlag[] { range });
		reversal.receivedDonorReversalRequestLNP2BO(request);
		// MAX picks the newest line, because a test may send two reversals for the same msisdn.
		Long productId = Long.valueOf(((Number) Db.value("SELECT MAX(NPRODUCT_ID) FROM TPRODUCT WHERE NGSMNO = " + msisdn)).longValue());
		assertEquals("239/2", Orders.position(productId));
		return productId;
	}

	static Long orderOf(Long productId) throws Exception {
		return Long.valueOf(((Number) Db.value("SELECT NORDER_ID FROM TPRODUCT WHERE NPRODUCT_ID = " + productId)).longValue());
	}

	/**
	 * Left-pads the id with the leading digits of the constant up to 19 characters. For example,
	 * 12345 becomes "11600000000000" plus "12345", which is "1160000000000012345". An id longer
	 * than 19 digits would make the substring end negative and throw.
	 */
	static String transactionId(Long productId) {
		String id = productId.toString();
		return "1160000000000000000".substring(0, 19 - id.length()) + id;
	}

	@Test
	void provisioningCallbackMovesTheWaitingLineOnAndRefusesAnotherOrAnUnknownOne() throws Exception {
		Long productId = waitingLine("5329165001");
		WebServiceCallBackOperations callback = (WebServiceCallBackOperations) create(WebServiceCallBackOperationsHome.JNDI_NAME);
		CallBackClientInputType input = new CallBackClientInputType();
		input.setTransactionId(transactionId(productId));
		input.setMsisdn("905329165001");
		input.setOriginalTsoLabel("TSO-4400");

		// Success moves the line off 239/2 and writes one history row at 239/5 whose user
		// description starts with the TSO label.
		CallBackClientOutputType output = callback.CallBackClient(input);
		assertEquals(0, output.getResultCode(), output.getResultDescription());
		assertNotEquals("239/2", Orders.position(productId));
		assertEquals(1L, ((Number) Db.value("SELECT COUNT(*) FROM TPRODUCT_FLOW_HISTORY WHERE NPRODUCT_ID = " + productId
				+ " AND NPROCESS_ID = 239 AND NFLOW_STATUS_ID = 5 AND VUSER_DESC LIKE 'TSO-4400 %'")).longValue());
		// the line no longer waits: a second answer is refused and leaves it where it stands
		String moved = Orders.position(productId);
		// The line no longer waits, so the same answer gets -4 and leaves it in place.
		assertEquals(-4, callback.CallBackClient(input).getResultCode());
		assertEquals(moved, Orders.position(productId));

		// A transaction id naming no product gets -2.
		input.setTransactionId(transactionId(Long.valueOf(99999999L)));
		assertEquals(-2, callback.CallBackClient(input).getResultCode());
	}

	@Test
	void tariffCallbackRecordsTheTariffFlowsError() throws Exception {
		Long productId = waitingLine("5329165002");
		WebServiceTariffCallBackOperations callback = (WebServiceTariffCallBackOperations) create(WebServiceTariffCallBackOperationsHome.JNDI_NAME);
		OfferProvisioningCallBackServiceInput input = new OfferProvisioningCallBackServiceInput();
		// This callback takes the transaction id as a Long, while the client callback takes it as
		// a String.
		input.setTransactionId(Long.valueOf(transactionId(productId)));
		input.setResultCode(17);
		input.setResultDescription("Tarife bulunamadi");

		// A non-zero result code answers "FAILED" and leaves the line at 239/4, with the code and
		// description as its error fields.
		assertEquals("FAILED", callback.updateOrderStatus(input));
		assertEquals("239/4 17 Tarife bulunamadi", Db.value("SELECT NPROCESS_ID || '/' || NFLOW_STATUS_ID || ' ' || VERROR_CODE || ' ' || VUSER_DESC FROM TPRODUCT WHERE NPRODUCT_ID = " + productId));
	}

	@Test
	void updateOrderAnswersTheOrdersLinesAndTellsWhatElseWaits() throws Exception {
		Long first = waitingLine("5329165003");
		Long second = waitingLine("5329165003");
		WebServiceUpdateOrder update = (WebServiceUpdateOrder) create(WebServiceUpdateOrderHome.JNDI_NAME);

		// Asked from the second order, the check lists the first order, whose line is still in
		// status 2.
		com.sysabex.abi.model.Order[] waiting = update.checkWaitingOtherOperations(orderOf(second).toString(), new Integer[] { Integer.valueOf(2) });
		assertEquals(1, waiting.length);
		assertEquals(orderOf(first), waiting[0].getId());

		// The named order carries only an id, an empty product array and type 84, so
		// updateProductStatus acts on the lines stored for that id.
		com.sysabex.abi.model.bo.Order named = new com.sysabex.abi.model.bo.Order();
		named.setId(orderOf(first));
		named.setProducts(new com.sysabex.abi.model.bo.Product[0]);
		com.sysabex.abi.model.OrderType type = new com.sysabex.abi.model.OrderType();
		type.setId(Integer.valueOf(84));
		named.setOrderType(type);
		assertEquals(0, update.updateProductStatus(named, "REJECT").getResultCode());
		// rejected at the step it waited at: its flow ends there
		assertEquals("239/6", Orders.position(first));
		// Once the first line ends, nothing else is waiting.
		assertEquals(0, update.checkWaitingOtherOperations(orderOf(second).toString(), new Integer[] { Integer.valueOf(2) }).length);

		// The second order's lines are still waiting at 239/2, and triggering with these arguments
		// returns -1.
		assertEquals(-1, update.triggerWorkflow(orderOf(second), "BPM", "5329169999").getResultCode());
	}

	@Test
	void orderManagementAndCommonOperationsAnswerFromTheOrders() throws Exception {
		Long productId = waitingLine("5329165004");
		WebServiceOrderManagement om = (WebServiceOrderManagement) create(WebServiceOrderManagementHome.JNDI_NAME);
		String xml = om.getProductsOfOrder(orderOf(productId));
		assertTrue(xml.contains("5329165004"), xml);

		WebServiceCommonOperations common = (WebServiceCommonOperations) create(WebServiceCommonOperationsHome.JNDI_NAME);
		// another received reversal waits on a line of the customer with that tax number
		Db.run("abi", "INSERT INTO TCUSTOMER (NCUSTOMER_ID, NCUSTOMER_TYPE, VCOMPANY_NAME, VTAX_NO) VALUES (9165004, 2, 'Ornek Ltd.', '9165004001')",
				"UPDATE TORDER SET NCUSTOMER_ID = 9165004 WHERE NORDER_ID = " + orderOf(productId));
		assertThrows(AbiException.class, () -> common.checkWaitingOtherOperations("9165004001", "84"));
		common.checkWaitingOtherOperations("9165004099", "84");
	}
}
