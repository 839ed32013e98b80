package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.ejb.webservice.WebServiceReversalOperations;
import com.sysabex.abi.ejb.webservice.WebServiceReversalOperationsHome;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.ProcessStrategy;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.utils.OrderUtil;
import com.sysabex.mnp.lnp.data.LNPFlows.MessageHeaderType;
import com.sysabex.mnp.lnp.data.LNPFlows.NumRangeTypeWithFlag;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevReqMsgInputParameterType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevReqMsgType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevRespMsgInputParameterType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevRespMsgType;

import java.math.BigInteger;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

/**
 * Reversals of a port: initiated (44 take back a number ported out, 45 give back a number ported
 * in) and received from the clearing house (84, 85). Each reversal order carries the port id of
 * the port it reverses; the clearing house's answers are played at the flow's waits. The line is
 * restored (active) or given back (deactivated) in billing and the CRM.
 */
class ReversalFlowTest {

	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	/**
	 * Entered queued and run on by the worker: 44 and 45 through OrderManagement, answered at each
	 * wait by the clearing house's response through the reversal web service; 84 and 85 as the
	 * clearing house's requests through that web service, approved through OrderManagement.
	 */
	@Test
	void reversalsRestoreOrGiveBackTheLine() throws Exception {
		WebServiceReversalOperations clearingHouse = ((WebServiceReversalOperationsHome) new InitialContext().lookup(WebServiceReversalOperationsHome.JNDI_NAME)).create();
		// type, reversed port's type, its waits and end position, line status at the end
		Object[][] cases = { { 44, 21, "239/2 240/2 243/2 273/6", "a" }, { 45, 20, "239/2 240/2 277/2 273/6", "d" }, { 84, 21, "239/2 163/6", "a" },
				{ 85, 20, "240/2 288/6", "d" } };
		for (Object[] c : cases) {
			int type = ((Integer) c[0]).intValue();
			String msisdn = "53317002" + type;
			Order reversal = reversal(msisdn, type, ((Integer) c[1]).intValue(), true);
			reversal.getProcessStrategy().setStrategy(1);
			String portId = reversal.getExtTransactionInfo()[0].getValue();
			if (type < 84) {
				enter(reversal, type);
			} else {
				PortRevReqMsgInputParameterType request = new PortRevReqMsgInputParameterType();
				request.setMessageHeader(new MessageHeaderType());
				request.getMessageHeader().setPortID(portId);
				request.setBody(new PortRevReqMsgType());
				request.getBody().setReferenceNumber(reversal.getExtTransactionInfo()[1].getValue());
				request.getBody().setNumberRangeFlagged(new NumRangeTypeWithFlag[] { number(msisdn) });
				if (type == 84) {
					clearingHouse.receivedDonorReversalRequestLNP2BO(request);
				} else {
					clearingHouse.receivedReceipentReversalRequestLNP2BO(request);
				}
				reversal = om.getProductsofOrderInfo(Long.valueOf(OrderFlowTest.count("SELECT MAX(NORDER_ID) FROM TPRODUCT WHERE NGSMNO = " + msisdn)));
				reversal.setProcessStrategy(new ProcessStrategy());
				reversal.getProcessStrategy().setStrategy(1);
			}
			Long productId = reversal.getProducts()[0].getId();
			String[] positions = ((String) c[2]).split(" ");
			assertEquals(positions[0], SaleOrders.dequeued(productId, positions[0]), "type " + type);
			// the clearing house's answers: approved at each wait
			for (int i = 1; i < positions.length; i++) {
				if (type < 84) {
					PortRevRespMsgInputParameterType response = new PortRevRespMsgInputParameterType();
					response.setMessageHeader(new MessageHeaderType());
					response.getMessageHeader().setPortID(portId);
					response.setBody(new PortRevRespMsgType());
					response.getBody().setNumberRangeFlagged(new NumRangeTypeWithFlag[] { number(msisdn) });
					if (type == 44) {
						clearingHouse.initiatedDonorReversalResponseLNP2BO(response);
					} else {
						clearingHouse.initiatedReceipentReversalResponseLNP2BO(response);
					}
				} else {
					Status approved = new Status();
					approved.setProcessId(Integer.valueOf(positions[i - 1].substring(0, 3)));
					approved.setId(Integer.valueOf(5));
					reversal.getProducts()[0].setFlowStatus(approved);
					answer(reversal, type);
				}
				assertEquals(positions[i], SaleOrders.dequeued(productId, positions[i]), "type " + type);
			}
			assertEquals(c[3], SubscriberStore.contractByMsisdn(msisdn).status, "type " + type);
			if ("a".equals(c[3])) {
				// reconnected in the CRM's product records too
				assertEquals(1, OrderFlowTest.count("SELECT NSTATUS FROM QDB_PRODUCT WHERE VMSISDN = '" + msisdn + "'"), "type " + type);
			}
		}
	}

	@Test
	void aReceivedReversalWithoutReferenceNumberIsRefusedByTheClearingHouse() throws Exception {
		Order reversal = reversal("5331700286", 85, 20, false);
		assertThrows(AbiException.class, () -> {
			enter(reversal, 85);
			Status approved = new Status();
			approved.setProcessId(Integer.valueOf(240));
			approved.setId(Integer.valueOf(5));
			reversal.getProducts()[0].setFlowStatus(approved);
			answer(reversal, 85);
		});
		Object[] row = OrderFlowTest.rows("SELECT NPROCESS_ID, NFLOW_STATUS_ID, VUSER_DESC FROM TPRODUCT WHERE NPRODUCT_ID = " + reversal.getProducts()[0].getId()).get(0);
		OrderFlowTest.sql("DELETE FROM TABI_QUEUE WHERE NPRODUCT_ID = " + reversal.getProducts()[0].getId());
		// stopped at the response to the clearing house, with its refusal; the CRM still has the line
		assertEquals("289/4", row[0] + "/" + row[1]);
		assertTrue(((String) row[2]).contains("Reference number or number range is missing"), (String) row[2]);
		assertEquals(1, OrderFlowTest.count("SELECT NSTATUS FROM QDB_PRODUCT WHERE VMSISDN = '5331700286'"));
	}

	/**
	 * A line (in billing and the CRM) that came in or went out by a port of the given type, that
	 * port's order, and the reversal order carrying its port id (and reference number, when asked).
	 */
	private static Order reversal(String msisdn, int type, int portType, boolean withReference) throws Exception {
		SubscriberStore.Contract line = SubscriberStore.newContract(SubscriberStore.newCustomer().id, msisdn);
		line.productId = Long.valueOf(SubscriberStore.nextId());
		boolean wentOut = portType == 21;
		line.status = wentOut ? "d" : "a";
		OrderFlowTest.sql("INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NPRODUCT_TYPE, NPAYMENT_TYPE, NCONTRACT_ID, NSTATUS) VALUES (" + msisdn.substring(4)
				+ ", 515001, '" + msisdn + "', 1, 1, " + line.id + ", " + (wentOut ? 0 : 1) + ")");
		Order port = OrderFlowTest.order(msisdn, line.id, 1);
		ExternalTransactionInfo[] portIds = OrderUtil.getExternalTransactionInfoArray(msisdn);
		port.setExtTransactionInfo(portIds);
		port.setOrderType(new OrderType());
		port.getOrderType().setId(Integer.valueOf(portType));
		om.insertOrderGeneral(port);
		OrderFlowTest.sql("DELETE FROM TABI_QUEUE WHERE NPRODUCT_ID = " + port.getProducts()[0].getId());

		Order reversal = OrderFlowTest.order(msisdn, line.id, 0);
		ExternalTransactionInfo[] ids = OrderUtil.getExternalTransactionInfoArray(msisdn);
		ids[0].setValue(portIds[0].getValue());
		if (type == 84 || type == 85) {
			// as the clearing house's message gives them
			ids[0].setSourceTypeRef(Integer.valueOf(2));
			ids[1].setSourceTypeRef(Integer.valueOf(withReference ? 2 : 1));
		}
		reversal.setExtTransactionInfo(ids);
		PersonalCustomer customer = new PersonalCustomer();
		customer.setFirstName("Ayse");
		customer.setLastName("Kaya");
		customer.setIdInfo(new IdInfo());
		customer.getIdInfo().setNationality("1");
		Address mail = SaleOrders.address("ayse.kaya@example.com", 3);
		mail.setAddressRefUsage(Integer.valueOf(450));
		customer.setAddresses(new Address[] { mail });
		reversal.setCustomer(customer);
		return reversal;
	}

	/** The number, included in the clearing house's message. */
	private static NumRangeTypeWithFlag number(String msisdn) {
		NumRangeTypeWithFlag range = new NumRangeTypeWithFlag();
		range.setNumberFrom(msisdn);
		range.setIncludeFlag(BigInteger.ONE);
		return range;
	}

	private static void enter(Order reversal, int type) throws Exception {
		switch (type) {
		case 44: om.insertReversalPortinRequest(reversal); break;
		case 45: om.insertReversalPortoutRequest(reversal); break;
		case 84: om.insertLnpReversalPortinRequest(reversal); break;
		default: om.insertLnpReversalPortoutRequest(reversal);
		}
	}

	private static void answer(Order reversal, int type) throws Exception {
		switch (type) {
		case 44: om.updateReversalPortinSubscription(reversal); break;
		case 45: om.updateReversalPortoutSubscription(reversal); break;
		case 84: om.updateLNPReversalPortinSubscription(reversal); break;
		default: om.updateLNPReversalPortoutSubscription(reversal);
		}
	}
}
