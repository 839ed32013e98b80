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

import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;

/**
 * The data add-ons through ABI/OrderManagementEJB, queued and taken by the dequeue worker, each on and
 * then off on two lines: APN (134/135), secure internet (143/144), static IP (150/152), and a promotion
 * on two virtual lines (148); the SERDESASS stand-ins and the wholesale discounts show each change. A
 * mistake of each type ends in its validation's own error, and a static IP taken off a line that has none in the
 * platform's refusal.
 */
class DataAddOnFlowTest {

	static OrderManagement om;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		om = ((OrderManagementHome) new InitialContext().lookup(OrderManagementHome.JNDI_NAME)).create();
	}

	/** Takes the lines of these flow tests (5331800000-5331899999) that stopped in an error off the work queue, for the tests after. */
	@AfterAll
	static void unqueue() throws Exception {
		OrderFlowTest.sql("DELETE FROM TABI_QUEUE WHERE NPRODUCT_ID IN (SELECT NPRODUCT_ID FROM TPRODUCT WHERE NGSMNO BETWEEN 5331800000 AND 5331899999)");
	}

	@Test
	void eachAddOnIsGivenAndTakenBack() throws Exception {
		// on type, its end, off type, its end, two lines, the stand-in's parameter on a line
		Object[][] cases = { { 134, "447/6", 135, "449/6", "5331820001", "5331820011", "SERDESASS/APN/101" },
				{ 143, "456/6", 144, "464/6", "5331820002", "5331820012", "SERDESASS/SECURE_INTERNET_PROFILE" },
				{ 150, "481/6", 152, "505/6", "5331820003", "5331820013", "SERDESASS/STATIC_IP" } };
		List<Order> on = new ArrayList<Order>();
		List<String> onEnds = new ArrayList<String>();
		for (Object[] c : cases) {
			for (int j = 4; j <= 5; j++) {
				on.add(om.insertOrderGeneral(queued(order(line((String) c[j], 1), (Integer) c[0]))));
				onEnds.add((String) c[1]);
			}
		}
		for (String virtual : new String[] { "5331820004", "5331820014" }) {
			on.add(om.insertOrderGeneral(queued(order(line(virtual, 61), 148))));
			onEnds.add("475/6");
		}
		work(on, onEnds);
		List<Order> off = new ArrayList<Order>();
		List<String> offEnds = new ArrayList<String>();
		for (Object[] c : cases) {
			for (int j = 4; j <= 5; j++) {
				SubscriberStore.Contract line = SubscriberStore.contractByMsisdn((String) c[j]);
				String expected = (Integer) c[0] == 150 ? staticIp(line) : (Integer) c[0] == 143 ? "11" : "401";
				assertEquals(expected, line.parameters.get(c[6]), "order type " + c[0] + " on " + c[j]);
				off.add(om.insertOrderGeneral(queued(order(line, (Integer) c[2]))));
				offEnds.add((String) c[3]);
			}
		}
		work(off, offEnds);
		for (Object[] c : cases) {
			for (int j = 4; j <= 5; j++) {
				assertNull(SubscriberStore.contractByMsisdn((String) c[j]).parameters.get(c[6]), "order type " + c[2] + " on " + c[j]);
			}
		}
		String discounts = standin.toska.ToskaStore.records("customerDiscount").toString();
		assertTrue(discounts.contains("5331820004") && discounts.contains("5331820014"), discounts);
	}

	@Test
	void mistakesEndInTheValidationErrors() throws Exception {
		// order type, what is wrong with it, where it stops with the validation's error
		Object[][] cases = { { 134, "an APN that is not defined", "446/4 2035" }, { 135, "an APN the line does not have", "448/4 2036" },
				{ 143, "an authorised number not of the operator", "457/4 2041" }, { 144, "no profile on the line", "463/4 2094" },
				{ 150, "a customer the line is not of", "478/4 241" }, { 152, "a customer the line is not of", "504/4 241" },
				{ 152, "a line without a static IP", "505/4 2044" },
				{ 148, "a line that is not virtual", "474/4 2066" } };
		for (int i = 0; i < cases.length; i++) {
			int type = (Integer) cases[i][0];
			Order order = order(line("53318201" + (50 + i), 1), type);
			Product p = order.getProducts()[0];
			if (type == 134) {
				p.getEquipment().setId(Integer.valueOf(999));
			} else if (type == 143) {
				p.setFaxno(Long.valueOf(5339999999L));
			} else if ("a customer the line is not of".equals(cases[i][1])) {
				p.getProductExternalDetails().setCrmNcst(Long.valueOf(p.getProductExternalDetails().getCrmNcst().longValue() + 1));
			}
			assertThrows(AbiException.class, () -> om.insertOrderGeneral(order));
			assertEquals(cases[i][2], error(order), type + " with " + cases[i][1]);
		}
	}

	/** Lets the dequeue worker take the orders until each stands at its end. */
	private static void work(List<Order> orders, List<String> ends) throws Exception {
		Queue queue = ((QueueHome) new InitialContext().lookup(QueueHome.JNDI_NAME)).create();
		queue.resetThread();
		try {
			long end = System.currentTimeMillis() + 40000;
			for (int i = 0; i < orders.size(); i++) {
				while (!ends.get(i).equals(OrderFlowTest.position(orders.get(i).getProducts()[0].getId())) && System.currentTimeMillis() < end) {
					Thread.sleep(200);
				}
			}
		} finally {
			queue.stopThread(true);
		}
		for (int i = 0; i < orders.size(); i++) {
			assertEquals(ends.get(i), OrderFlowTest.position(orders.get(i).getProducts()[0].getId()), "order type " + orders.get(i).getOrderType().getId());
		}
	}

	private static Order queued(Order order) {
		order.getProcessStrategy().setStrategy(1);
		return order;
	}

	private static String staticIp(SubscriberStore.Contract line) {
		return "10.20.30." + Integer.parseInt(line.msisdn.substring(8));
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
		p.setStaticIp(staticIp(line));
		PersonalCustomer person = new PersonalCustomer();
		((CompanyCustomer) order.getCustomer()).setAuthorizedPerson(person);
		return order;
	}
}
