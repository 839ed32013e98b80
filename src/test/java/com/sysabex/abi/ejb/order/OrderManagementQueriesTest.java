/*
 * Exercises the order management bean's read and upkeep calls on orders entered beforehand through
 * insertOrderGeneral, with the dequeue worker stopped in start so each line stays where it was
 * entered. Each test enters its own order on its own number, most under citizen number
 * 27345618950, then finds it by id, line, count, flow, external reference, documents, the approve
 * queue or the blacklist; the APN test enters no order and works on a number range. Every order
 * comes from enter with the user om2test, and after all tests the queue rows of that user's
 * products are deleted.
 */
package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.ejb.AbiStartup;
import com.sysabex.abi.ejb.queue.QueueHome;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.ApproveDequeue;
import com.sysabex.abi.model.BlackList;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Document;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.GsmApnAssign;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.ProcessStrategy;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.model.User;

import java.util.List;

import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** OrderManagement part 2 (OM-15..OM-21) through ABI/OrderManagementEJB, on orders entered beforehand. */
class OrderManagementQueriesTest {

	/**
	 * Set once in start and shared by all tests.
	 */
	private static OrderManagement om;

	@BeforeAll
	static void start() throws Exception {
		weblogic.Server.boot();
		AbiStartup.main(new String[0]);
		InitialContext ctx = new InitialContext();
		// the lines entered here stay where they were entered: no dequeue worker takes them on
		((QueueHome) ctx.lookup(QueueHome.JNDI_NAME)).create().stopThread(true);
		om = ((OrderManagementHome) ctx.lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	@AfterAll
	static void leaveTheQueueClean() throws Exception {
		// Matches on VENTRY_USER, the user name enter writes, so other tests' queue rows are left
		// alone.
		OrderFlowTest.sql("DELETE FROM TABI_QUEUE WHERE NPRODUCT_ID IN (SELECT P.NPRODUCT_ID FROM TPRODUCT P WHERE P.VENTRY_USER = 'om2test')");
	}

	/** Enters an order with one prepaid line for a person through part 1 (insertOrderGeneral), queued. */
	private static Order enter(int orderType, long msisdn, long citizenNo, Integer channelId, String refNo) throws Exception {
		Order order = new Order();
		OrderType type = new OrderType();
		type.setId(Integer.valueOf(orderType));
		order.setOrderType(type);
		PersonalCustomer customer = new PersonalCustomer();
		customer.setFirstName("Ayse");
		customer.setLastName("Test" + msisdn);
		IdInfo id = new IdInfo();
		id.setIdType(Integer.valueOf(1));
		id.setTcCitizenNo(Long.valueOf(citizenNo));
		customer.setIdInfo(id);
		order.setCustomer(customer);
		Product product = new PrePaidGsm();
		product.setGsmno(Long.valueOf(msisdn));
		order.setProducts(new Product[] { product });
		User user = new User();
		user.setUsername("om2test");
		Channel channel = new Channel();
		// channelId may be null, leaving the entry user's channel without an id.
		channel.setId(channelId);
		user.setChannel(channel);
		order.setEntryUser(user);
		order.setProcessStrategy(new ProcessStrategy());
		// With the worker stopped in start, the OFFLINE line stays at its entry position on the
		// queue.
		order.getProcessStrategy().setStrategy(ProcessStrategy.OFFLINE);
		if (refNo != null) {
			// Attached only when a reference is given, as the single entry of the external
			// transaction array.
			order.setExtTransactionInfo(new ExternalTransactionInfo[] { reference(refNo) });
		}
		return om.insertOrderGeneral(order);
	}

	/** A reference number as OrderUtil.checkRefNo looks for it (system 2, usage 1, usage type 2, source 1). */
	private static ExternalTransactionInfo reference(String value) {
		ExternalTransactionInfo info = new ExternalTransactionInfo();
		info.setSystemRef(Integer.valueOf(2));
		info.setUsageRef(Integer.valueOf(1));
		info.setUsageTypeRef(Integer.valueOf(2));
		info.setSourceTypeRef(Integer.valueOf(1));
		// Built the same way for entering and for searching, so the stored fields match the search
		// key field for field.
		info.setStatus(Integer.valueOf(1));
		info.setValue(value);
		return info;
	}

	@Test
	void ordersAreFoundByIdAndByLine() throws Exception {
		Order first = enter(1, 5300120001L, 27345618950L, null, null);
		// Same number and citizen number for both: a new subscription (type 1) and a CLIR-on order
		// (type 33).
		Order second = enter(33, 5300120001L, 27345618950L, null, null);
		Long productId = first.getProducts()[0].getId();

		Order read = om.getOrderInfo(first.getId());
		assertEquals(Long.valueOf(5300120001L), read.getProducts()[0].getGsmno());
		assertEquals(first.getCustomer().getId(), read.getCustomer().getId());
		assertEquals(productId, om.readAllOrderInfo(first.getId()).getProducts()[0].getId());
		assertEquals(first.getId(), om.readOneProductOrderInfo(productId.longValue()).getId());

		List all = om.getAllOrdersByMsisdn("5300120001");
		// Expects exactly the two orders above on this number, the first entered listed first.
		assertEquals(2, all.size());
		assertEquals(first.getId(), ((Order) all.get(0)).getId());
		assertEquals(second.getId(), om.getLastOrderIdByMsisdn("5300120001", null));
		// Filtering by order type 33 leaves only the CLIR-on order.
		List clirOn = om.getGsmNoSpecialOrder("5300120001", Long.valueOf(33), null, null);
		assertEquals(1, clirOn.size());
		assertEquals(second.getId(), ((Order) clirOn.get(0)).getId());
		// The status array's third entry holds the product id of the second order; an unknown
		// number gives an empty array.
		assertEquals(String.valueOf(second.getProducts()[0].getId()), om.getMsisdnStatus("5300120001")[2]);
		assertEquals(0, om.getMsisdnStatus("5300129999").length);
	}

	@Test
	void countsAndFlowListsReflectEnteredOrders() throws Exception {
		java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
		// orderCount takes the day as an MM/dd/yyyy string, while the other counts take
		// java.sql.Date bounds, today for both ends.
		String day = new java.text.SimpleDateFormat("MM/dd/yyyy").format(today);
		// Counts are read before the order is entered so the asserts below check a rise of exactly
		// one, whatever rows already exist.
		int waiting = om.orderCount(1, 1L, "10000000146", null, null, null, null, null, null, day, "TEA");
		int byCitizen = om.getProductCountByCitizenNo(0, 1, "10000000146", today, today);
		int byDealer = om.getProductCountByDealer(Long.valueOf(9101), null, null, 1, 0, today, today, 0);

		// Channel 9101 is the same value passed as the dealer to getProductCountByDealer.
		Order order = enter(1, 5300130001L, 10000000146L, Integer.valueOf(9101), null);

		assertEquals(waiting + 1, om.orderCount(1, 1L, "10000000146", null, null, null, null, null, null, day, "TEA"));
		assertEquals(byCitizen + 1, om.getProductCountByCitizenNo(0, 1, "10000000146", today, today));
		assertEquals(byDealer + 1, om.getProductCountByDealer(Long.valueOf(9101), null, null, 1, 0, today, today, 0));
		assertEquals(Integer.valueOf(9101), om.getOrderInfo(order.getId()).getEntryUser().getChannel().getId());
		// The line's current process id lists the flow; the process id one above it must list
		// nothing for the same customer, dates and number.
		Long process = Long.valueOf(om.getProductInfo(order.getProducts()[0].getId()).getFlowStatus().getProcessId().longValue());
		List flow = om.getFlowProductsByProcessId(process, order.getCustomer().getId(), Long.valueOf(1), today, today, "5300130001");
		assertEquals(1, flow.size());
		assertEquals(order.getProducts()[0].getId(), ((Order) flow.get(0)).getProducts()[0].getId());
		assertTrue(om.getFlowProductsByProcessId(Long.valueOf(process.longValue() + 1), order.getCustomer().getId(), Long.valueOf(1), today, today,
				"5300130001").isEmpty());
	}

	@Test
	void ordersAreFoundByExternalReference() throws Exception {
		Order order = enter(1, 5300140001L, 27345618950L, null, "REF-OM2-1");

		List same = om.getOrderByExternalTrans(Long.valueOf(1), reference("REF-OM2-1"));
		assertEquals(1, same.size());
		assertEquals(order.getId(), ((Order) same.get(0)).getId());
		// The same reference searched with 3 in place of 1 matches nothing.
		assertTrue(om.getOrderByExternalTrans(Long.valueOf(3), reference("REF-OM2-1")).isEmpty());
		assertEquals("REF-OM2-1", om.listExternalTransactionInfoByOrder(order.getId().longValue())[0].getValue());
		Order[] products = om.getProductsByExternalTransaction("REF-OM2-1", null, null, Integer.valueOf(1), null, null);
		assertEquals(order.getProducts()[0].getId(), products[0].getProducts()[0].getId());
		assertEquals(1, om.getExtTransInfoNoOrderType("REF-OM2-1", 1, 0, 0).size());
	}

	@Test
	void productDataWrittenIsReadBack() throws Exception {
		Order order = enter(33, 5300150001L, 27345618950L, null, null);
		Product product = om.readAllOrderInfo(order.getId()).getProducts()[0];
		ProductPreferences preferences = product.getProductPreferences();
		// The preferences are those read from the stored line, so only the charging period changes
		// before they are written back.
		preferences.setChargingPeriod(Integer.valueOf(6));
		om.updateInsertProductPrefrences(product, order);
		assertEquals(Integer.valueOf(6), om.readAllOrderInfo(order.getId()).getProducts()[0].getProductPreferences().getChargingPeriod());

		Address address = new Address();
		address.setAddress1("Ataturk Cad. 5");
		address.setCity(Integer.valueOf(34));
		om.updateInsertCustomerAddress(order, address);
		assertEquals("Ataturk Cad. 5", om.getCustomerInfo(order.getCustomer().getId()).getAddresses()[0].getAddress1());
		// A company row written straight into the table, checking that getCustomerInfo maps it to
		// a CompanyCustomer with trade area description and branch count taken from its columns.
		OrderFlowTest.sql("INSERT INTO TCUSTOMER (NCUSTOMER_ID, NCUSTOMER_TYPE, VCOMPANY_NAME, NTRADE_AREA_ID, VTRADE_AREA, NBRANCH_COUNT)"
				+ " VALUES (7130001, 2, 'Acme Test A.S.', 3, 'Lojistik', 4)");
		CompanyCustomer company = (CompanyCustomer) om.getCustomerInfo(Long.valueOf(7130001));
		assertEquals("Lojistik", company.getTradeArea().getDescription());
		assertEquals(Integer.valueOf(4), company.getBranchCount());

		// Slot counts as the reference data holds them: three for 11, two for 1.
		assertEquals(3, om.listTimeSlots(Integer.valueOf(11)).size());
		assertEquals(2, om.listTimeSlots(Integer.valueOf(1)).size());
	}

	@Test
	void lineTakenOffTheApproveQueueIsNamed() throws Exception {
		Order order = enter(1, 5300190001L, 27345618950L, null, null);
		Long productId = order.getProducts()[0].getId();
		// Puts the line on the approve queue with the values 1 and 11, which the read below passes
		// in swapped positions.
		om.enqueueForApprove("5300190001", order.getCustomer().getId(), productId, 1, 11, "om2test", null);

		ApproveDequeue taken = om.getApproveDequeue("5300190001", 11, 1, 0, null, 0);
		assertEquals(productId, taken.getProductId());
		assertEquals(order.getCustomer().getId(), taken.getCustomerId());
		// Taking the entry removed it: a second read returns null.
		assertNull(om.getApproveDequeue("5300190001", 11, 1, 0, null, 0));
	}

	@Test
	void documentInsertedIsListedAndUpdated() throws Exception {
		Order order = enter(1, 5300160001L, 27345618950L, null, null);
		Long productId = order.getProducts()[0].getId();
		Document document = new Document();
		document.setDocumentTypeId(Long.valueOf(7));
		// The returned id is the document id the listing checks and the update below needs.
		Long id = om.insertDocument(document, order);

		assertEquals(id, om.getAllDocumentSet(order.getId())[0].getDocumentId());
		// True while the document has no dispatch; false once the update gives it dispatch id
		// KARGO-1 and state 2.
		assertTrue(om.checkUnsentDocs(null, productId));
		// The id must be on the document for the update to reach the inserted row.
		document.setDocumentId(id);
		document.setDispatchId("KARGO-1");
		document.setDocumentState(Long.valueOf(2));
		om.updateDocument(document, order);
		Document read = (Document) om.getOrderDocumentInfo(productId).get(0);
		assertEquals("KARGO-1", read.getDispatchId());
		assertFalse(om.checkUnsentDocs(null, productId));
		assertEquals(1, om.getScannedDocList(order.getId()).size());

		// A ticket is issued, one scan logged on it, then it is invalidated, after which logging
		// another scan throws.
		String ticket = om.getTicketForDocumentScan("OP-1");
		om.insertScanLog(ticket, "127.0.0.1", "2", "2", "scanner", "c1", "BW", "T2", "om2test");
		// The details end with the ticket's status and scan count, here VALID and 1 after one
		// scan.
		assertTrue(om.getTicketDetailsForDocumentScan(ticket).endsWith("status=VALID;scans=1"));
		om.invalidateTicketForDocumentScan(ticket);
		assertThrows(AbiException.class, () -> om.insertScanLog(ticket, "127.0.0.1", "1", "1", "scanner", "c1", "BW", "T2", "om2test"));
	}

	@Test
	void apnRangeAssignedIsReadBackAndNotAssignedTwice() throws Exception {
		GsmApnAssign template = new GsmApnAssign();
		template.setFirmId(Long.valueOf(10));
		template.setApnCode("ACME.CORP");
		// Both ends are included: 5300170000 to 5300170002 gives three assignments.
		List first = om.insertAPNAssignmentsByRange(template, "5300170000", "5300170002");
		assertEquals(3, first.size());

		List read = om.getGsmAPNAssignments(template, "5300170000", "5300170009");
		assertEquals(3, read.size());
		assertEquals("9501", ((GsmApnAssign) read.get(2)).getApnSNCode());

		// The ranges overlap at 5300170002, so its entry gets exception id 1, while 5300170003 is
		// new and gets none; the total becomes four.
		List second = om.insertAPNAssignmentsByRange(template, "5300170002", "5300170003");
		assertEquals(Long.valueOf(1), ((GsmApnAssign) second.get(0)).getExceptionId());
		assertNull(((GsmApnAssign) second.get(1)).getExceptionId());
		assertEquals(4, om.getGsmAPNAssignments(template, "5300170000", "5300170009").size());

		// Reads one assignment of 5300170001, sets its status to 2, writes it back, then finds it
		// by that status.
		GsmApnAssign one = om.getGsmAPNInfo("5300170001", null, Long.valueOf(1234567890L), null, null)[0];
		one.setGsmmNoAppnAssignStatus(Long.valueOf(2));
		om.setGsmAPNstatus(java.util.Collections.singletonList(one));
		assertEquals(1, om.getGsmAPNInfo("5300170001", null, null, null, Integer.valueOf(2)).length);
		// The end 530017000 is shorter and smaller than the start, and the range insert throws.
		assertThrows(AbiException.class, () -> om.insertAPNAssignmentsByRange(template, "5300170005", "530017000"));
	}

	@Test
	void blacklistedCustomerIsReportedUntilLifted() throws Exception {
		Order order = enter(1, 5300180001L, 27345618950L, null, null);
		String customerId = String.valueOf(order.getCustomer().getId());
		// Passes before any blacklist entry exists for this value.
		om.customerIdentityValidation("55500011122", Long.valueOf(1), null, null);

		BlackList entry = new BlackList();
		entry.setBlackListType(Integer.valueOf(1));
		entry.setBlackListValue("55500011122");
		entry.setBlackListReason(Integer.valueOf(3));
		// Type 1 entry on the same value that validation checks; the returned id is what
		// getAbiBlackListId reports for the customer.
		Long id = om.insertToAbiBlacklist(order, order.getProducts()[0], entry);

		assertEquals(id, om.getAbiBlackListId(customerId));
		// refused for the blacklist whatever the asking channel and user
		assertEquals(10040, assertThrows(AbiException.class, () -> om.customerIdentityValidation("55500011122", Long.valueOf(1), Long.valueOf(9101),
				Long.valueOf(0))).getId());
		// Status 5 lifts the entry: no id is reported and validation passes again, while a second
		// lift for the same customer throws.
		om.setAbiBlackListStatus(customerId, Long.valueOf(5), order.getId());
		assertNull(om.getAbiBlackListId(customerId));
		om.customerIdentityValidation("55500011122", Long.valueOf(1), null, null);
		assertThrows(AbiException.class, () -> om.setAbiBlackListStatus(customerId, Long.valueOf(5), order.getId()));
	}
}
