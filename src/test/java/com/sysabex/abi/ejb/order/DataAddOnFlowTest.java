package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.ejb.queue.Queue;
import com.sysabex.abi.ejb.queue.QueueHome;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Campaign;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Equipment;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.SimCard;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

/**
 * The data add-ons through ABI/OrderManagementEJB, queued and taken by the dequeue worker, each on and
 * then off on one line: APN (134/135), secure internet (143/144), static IP (150/152), and a promotion
 * on a virtual line (148); the SERDESASS stand-ins and the wholesale discounts show each change. Removing an APN the line does not have, and
 * a promotion on a plain line, end in the validations' own errors.
 */
class DataAddOnFlowTest {

	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	@Test
	void eachAddOnIsGivenAndTakenBack() throws Exception {
		// on type, its end, off type, its end, msisdn, the stand-in's parameter on the line and its value
		Object[][] cases = { { 134, "447/6", 135, "449/6", "5331820001", "SERDESASS/APN/101", "401" },
				{ 143, "456/6", 144, "464/6", "5331820002", "SERDESASS/SECURE_INTERNET_PROFILE", "11" },
				{ 150, "481/6", 152, "505/6", "5331820003", "SERDESASS/STATIC_IP", "10.20.30.3" } };
		Order[] on = new Order[cases.length + 1];
		for (int i = 0; i < cases.length; i++) {
			on[i] = om.insertOrderGeneral(queued(order(line((String) cases[i][4], 1), (Integer) cases[i][0])));
		}
		on[cases.length] = om.insertOrderGeneral(queued(order(line("5331820004", 61), 148)));
		String[] ends = { "447/6", "456/6", "481/6", "475/6" };
		work(on, ends);
		Order[] off = new Order[cases.length];
		for (int i = 0; i < cases.length; i++) {
			SubscriberStore.Contract line = SubscriberStore.contractByMsisdn((String) cases[i][4]);
			assertEquals(cases[i][6], line.parameters.get(cases[i][5]));
			off[i] = om.insertOrderGeneral(queued(order(line, (Integer) cases[i][2])));
		}
		work(off, new String[] { "449/6", "464/6", "505/6" });
		for (int i = 0; i < cases.length; i++) {
			assertNull(SubscriberStore.contractByMsisdn((String) cases[i][4]).parameters.get(cases[i][5]));
		}
		assertTrue(standin.toska.ToskaStore.records("customerDiscount").toString().contains("5331820004"));
	}

	/** Lets the dequeue worker take the orders until each stands at its end. */
	private static void work(Order[] orders, String[] ends) throws Exception {
		Queue queue = ((QueueHome) new InitialContext().lookup(QueueHome.JNDI_NAME)).create();
		queue.resetThread();
		try {
			long end = System.currentTimeMillis() + 40000;
			for (int i = 0; i < orders.length; i++) {
				while (!ends[i].equals(OrderFlowTest.position(orders[i].getProducts()[0].getId())) && System.currentTimeMillis() < end) {
					Thread.sleep(200);
				}
			}
		} finally {
			queue.stopThread(true);
		}
		for (int i = 0; i < orders.length; i++) {
			assertEquals(ends[i], OrderFlowTest.position(orders[i].getProducts()[0].getId()), "order type " + orders[i].getOrderType().getId());
		}
	}

	private static Order queued(Order order) {
		order.getProcessStrategy().setStrategy(1);
		return order;
	}

	@Test
	void mistakesEndInTheValidationErrors() throws Exception {
		Order apnOff = order(line("5331820011", 1), 135);
		assertThrows(AbiException.class, () -> om.insertOrderGeneral(apnOff));
		assertEquals("448/4 2036", error(apnOff));
		Order promotion = order(line("5331820012", 1), 148);
		assertThrows(AbiException.class, () -> om.insertOrderGeneral(promotion));
		assertEquals("474/4 2066", error(promotion));
	}

	private static String error(Order order) throws Exception {
		Object[] r = OrderFlowTest.rows("SELECT NPROCESS_ID, NFLOW_STATUS_ID, VERROR_CODE FROM TPRODUCT WHERE NPRODUCT_ID = " + order.getProducts()[0].getId()).get(0);
		return r[0] + "/" + r[1] + " " + r[2];
	}

	private static SubscriberStore.Contract line(String msisdn, int productType) throws Exception {
		SubscriberStore.Contract c = SubscriberStore.newContract(SubscriberStore.newCustomer().id, msisdn);
		c.productId = SubscriberStore.nextId();
		c.status = "a";
		c.attributes.put("toska.productType", Integer.valueOf(productType));
		OrderFlowTest.sql("INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NSTATUS) VALUES (" + c.productId + ", " + c.customerId + ", '" + msisdn + "', 1)");
		return c;
	}

	/**
	 * The order as the entry screens fill it: the APN (equipment id, 0 for a new secure-internet
	 * profile), the profile or the promotion's end date (campaign description), the authorised number
	 * (address 400/410), the static IP, the promotion's start (SIM number field) and amount (fax number, else the secure-internet validation reads it as the authorised number).
	 */
	private static Order order(SubscriberStore.Contract line, int type) {
		Order order = ThreeGFlowTest.order(line, type);
		Product p = order.getProducts()[0];
		Equipment equipment = new Equipment();
		equipment.setId(Integer.valueOf(type == 143 ? 0 : 101));
		equipment.setImeiNo("7");
		equipment.setStickerNo(Integer.valueOf(5));
		p.setEquipment(equipment);
		Campaign campaign = new Campaign();
		campaign.setId(Integer.valueOf(0));
		campaign.setDescription(type == 148 ? "31.12.2027" : "11");
		p.setCampaign(campaign);
		p.getProductPreferences().setApnIsPaid("Ücretsiz");
		SimCard sim = new SimCard();
		sim.setSimNo(type == 148 ? "01.01.2027" : "8990000000000000001");
		p.setSimCard(sim);
		Address authorized = new Address();
		authorized.setAddresRefType(Integer.valueOf(400));
		authorized.setAddressRefUsage(Integer.valueOf(410));
		authorized.setAddress1("5331820001");
		p.setAddresses(new Address[] { authorized });
		p.setFaxno(type == 148 ? Long.valueOf(50) : null);
		p.setStaticIp("10.20.30." + line.msisdn.substring(9));
		PersonalCustomer person = new PersonalCustomer();
		((CompanyCustomer) order.getCustomer()).setAuthorizedPerson(person);
		return order;
	}
}
