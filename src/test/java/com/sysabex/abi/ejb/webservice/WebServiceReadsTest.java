/*
 * Writes rows for one customer into the qdb tables and for one dealer's order into the abi tables,
 * then calls the OrderCount and EmptorDoc beans. The expected counts follow from those rows alone.
 * The final check reads the message that executeBoFlow queues and looks for the flow id in its
 * payload.
 */
package com.sysabex.abi.ejb.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.naming.InitialContext;

import org.junit.jupiter.api.Test;

/** OrderCount and EmptorDoc answer from the rows in the database. */
class WebServiceReadsTest {

	@Test
	void orderCountCountsTheCustomersActivePrepaidLines() throws Exception {
		weblogic.Server.boot();
		// Customer 916001 has four products. Only 916011 and 916012 have payment type 2 and status
		// 1; the others differ in payment type (916013) or status (916014). That is where the
		// expected count of 2 comes from.
		Db.run("qdb", "INSERT INTO QDB_CUSTOMER (NCST, NCUSTOMER_TYPE, VFIRST_NAME, VLAST_NAME, VCITIZEN_NO) VALUES (916001, 1, 'Ali', 'Kaya', '19160010016')",
				"INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NPAYMENT_TYPE, NSTATUS) VALUES (916011, 916001, '5329160011', 2, 1)",
				"INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NPAYMENT_TYPE, NSTATUS) VALUES (916012, 916001, '5329160012', 2, 1)",
				"INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NPAYMENT_TYPE, NSTATUS) VALUES (916013, 916001, '5329160013', 1, 1)",
				"INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NPAYMENT_TYPE, NSTATUS) VALUES (916014, 916001, '5329160014', 2, 3)");
		WebServiceOrderCount bean = ((WebServiceOrderCountHome) new InitialContext().lookup(WebServiceOrderCountHome.JNDI_NAME)).create();

		assertEquals(2, bean.orderCount(1, 1L, "19160010016", "Ali", "Kaya", "01/02/1980", null, null, null, null, "SIEBEL"));
		// Same name and birth date but a citizen number with no customer row, so the count is 0.
		assertEquals(0, bean.orderCount(1, 1L, "19160010099", "Ali", "Kaya", "01/02/1980", null, null, null, null, "SIEBEL"));
	}

	@Test
	void emptorDocCountsTheDealersDocumentsAndQueuesTheBoFlow() throws Exception {
		weblogic.Server.boot();
		Db.run("abi", "INSERT INTO TORDER (NORDER_ID, NORDER_TYPE_ID, VDEALER_CODE) VALUES (916100, 1, 'D916100')",
				"INSERT INTO TDOCUMENT (NDOCUMENT_ID, NORDER_ID, NDOCUMENT_TYPE_ID, NDOCUMENT_STATUS, VDISPATCH_ID) VALUES (916101, 916100, 5, 2, 'D1')",
				"INSERT INTO TDOCUMENT (NDOCUMENT_ID, NORDER_ID, NDOCUMENT_TYPE_ID, NDOCUMENT_STATUS, VDISPATCH_ID) VALUES (916102, 916100, 5, 1, NULL)",
				"INSERT INTO TDOCUMENT (NDOCUMENT_ID, NORDER_ID, NDOCUMENT_TYPE_ID, NDOCUMENT_STATUS, VDISPATCH_ID) VALUES (916103, 916100, 5, 1, 'D3')",
				"INSERT INTO TDOCUMENT (NDOCUMENT_ID, NORDER_ID, NDOCUMENT_TYPE_ID, NDOCUMENT_STATUS, VDISPATCH_ID) VALUES (916104, 916100, 7, 1, NULL)");
		WebServiceEmptorDocOperations bean = ((WebServiceEmptorDocOperationsHome) new InitialContext().lookup(WebServiceEmptorDocOperationsHome.JNDI_NAME)).create();

		// Of the three type-5 documents, 916102 and 916103 have status 1, which gives 2. Of those
		// two, only 916102 has no dispatch id, which gives 1. The type-7 row is excluded by the
		// type argument.
		assertEquals(Integer.valueOf(2), bean.getIncompleteDocCount("D916100", 5));
		assertEquals(Integer.valueOf(1), bean.getUnsentDocCount("D916100", 5));

		bean.executeBoFlow("BAL-916100", 42L);
		// The message is found by its type and by the text BAL-916100 in its payload, then checked
		// for flow id 42.
		String payload = String.valueOf(Db.value("SELECT CPAYLOAD FROM TBO_AQ WHERE VMSG_TYPE = 'EmptorBoFlowABI2BO' AND CPAYLOAD LIKE '%BAL-916100%'"));
		assertTrue(payload.contains("<flowId>42</flowId>"), payload);
	}
}
