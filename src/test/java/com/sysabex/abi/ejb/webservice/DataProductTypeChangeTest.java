package com.sysabex.abi.ejb.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.ejb.order.OrderManagementHome;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.bo.Order;
import com.sysabex.abi.utils.OperationResult;
import com.sysabex.abi.utils.OrderObjectConverter;

import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** The BPEL flow's answer to a data product-type change (type 116) updates the order it names; an order not stored is refused. */
class DataProductTypeChangeTest {

	@AfterAll
	static void leaveTheQueueAsFound() throws Exception {
		Db.clearQueue();
	}

	@Test
	void answerOfTheBpelFlowUpdatesTheChange() throws Exception {
		weblogic.Server.boot();
		InitialContext ctx = new InitialContext();
		OrderManagement om = ((OrderManagementHome) ctx.lookup(OrderManagementHome.JNDI_NAME)).create();
		// entered; its validation stops for want of the data-service settings
		assertThrows(AbiException.class, () -> om.insertDataProductTypeChangeRequest(new OrderObjectConverter().BoOrderToABIOrder(Orders.order(116, "5329167001", "19167001016"))));
		Long orderId = Long.valueOf(((Number) Db.value("SELECT NORDER_ID FROM TPRODUCT WHERE NGSMNO = 5329167001")).longValue());
		// as if validated and sent to the BPEL flow: waiting for its answer (step 364)
		Db.run("abi", "UPDATE TPRODUCT SET NPROCESS_ID = 364, NFLOW_STATUS_ID = 2 WHERE NORDER_ID = " + orderId);

		WebServiceDataProductTypeChange bean = ((WebServiceDataProductTypeChangeHome) ctx.lookup(WebServiceDataProductTypeChangeHome.JNDI_NAME)).create();
		Order answer = new OrderObjectConverter().ABIOrderToBoOrder(om.getProductsofOrderInfo(orderId));
		answer.getProducts()[0].getFlowStatus().setId(Integer.valueOf(3));
		OperationResult result = bean.updateProductStatus(answer, "DAAS-7001");

		assertEquals(0, result.getResultCode(), result.getResultDescription());
		// the flow refused the change: the line's flow ends at the step it waited at
		assertEquals("364/6", Orders.position(answer.getProducts()[0].getId()));

		// an answer naming no stored order, or none at all, is refused; no order is entered for it
		answer.setId(Long.valueOf(99999999L));
		assertThrows(AbiException.class, () -> bean.updateProductStatus(answer, "DAAS-7002"));
		answer.setId(null);
		assertThrows(AbiException.class, () -> bean.updateProductStatus(answer, "DAAS-7003"));
		assertEquals(1L, ((Number) Db.value("SELECT COUNT(*) FROM TPRODUCT WHERE NGSMNO = 5329167001")).longValue());
		assertEquals("364/6", Orders.position(answer.getProducts()[0].getId()));
	}
}
