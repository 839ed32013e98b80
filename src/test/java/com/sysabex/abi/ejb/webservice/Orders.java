/*
 * Builds the fixture data that the web-service tests share: a port order for one postpaid line of
 * a personal customer, the database rows that line needs, and a query that reads back where a
 * product stands in its flow. order fills an Order with an entry user, the order type, the
 * customer's identity and a single PostPaidGsm product. line writes the number and SIM rows.
 * position reads the product's process and flow status as one string. The SIM number that order
 * builds is the same one that line inserts, so PortinTest calls line with the same msisdn before
 * it starts its port-in.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.bo.Order;
import com.sysabex.abi.model.bo.PersonalCustomer;
import com.sysabex.abi.model.bo.PostPaidGsm;
import com.sysabex.abi.model.bo.Product;
import com.sysabex.abi.model.bo.RatePlan;
import com.sysabex.abi.model.Operator;
import com.sysabex.abi.model.ProductProperty;
import com.sysabex.abi.model.SimCard;

import java.util.Date;

/** The orders outside systems send: one postpaid line of a personal customer. */
final class Orders {

	/**
	 * Only static helpers; no instance is made.
	 */
	private Orders() {
	}

	/**
	 * msisdn and tckn must be all digits, because Long.valueOf parses them for the GSM number and
	 * the citizen number; any other text throws NumberFormatException. The tests pass order type
	 * 20 to startPortin and 21 to insertPortOutRequest.
	 */
	static Order order(int orderTypeId, String msisdn, String tckn) {
		User user = new User();
		user.setUsername("wstester");
		Channel channel = new Channel();
		channel.setId(Integer.valueOf(1));
		user.setChannel(channel);
		Application application = new Application();
		application.setId(Integer.valueOf(2));
		application.setModuleId(Integer.valueOf(31));
		user.setApplication(application);
		Order order = new Order();
		OrderType type = new OrderType();
		type.setId(Integer.valueOf(orderTypeId));
		order.setOrderType(type);
		order.setEntryUser(user);
		// Both dates are the moment of the call.
		order.setEntryDate(new Date());
		order.setCustomerApplicationDate(new Date());
		order.setAppliedType(Integer.valueOf(1));
		PersonalCustomer customer = new PersonalCustomer();
		customer.setFirstName("Deniz");
		customer.setLastName("Yilmaz");
		IdInfo idInfo = new IdInfo();
		idInfo.setIdType(Integer.valueOf(1));
		idInfo.setNationality("1");
		idInfo.setTcCitizenNo(Long.valueOf(tckn));
		// A fixed birth date at the epoch, so the value is the same on every run.
		idInfo.setBirthDate(new Date(0));
		idInfo.setBirthPlace("Ankara");
		idInfo.setFatherName("Ali");
		idInfo.setMotherName("Ayse");
		idInfo.setCiltNo("1");
		idInfo.setSiraNo("2");
		idInfo.setAileSiraNo("3");
		customer.setIdInfo(idInfo);
		order.setPersonalCustomer(customer);
		Product product = new PostPaidGsm();
		product.setServiceType(1);
		product.setPaymentType(1);
		product.setGsmno(Long.valueOf(msisdn));
		RatePlan ratePlan = new RatePlan();
		ratePlan.setId(Integer.valueOf(410));
		product.setRatePlan(ratePlan);
		SimCard sim = new SimCard();
		// For msisdn 5329163001 this gives 899053291630010001, the same string that line writes
		// into TSIM_CARD.
		sim.setSimNo("8990" + msisdn + "0001");
		product.setSimCard(sim);
		product.setProductProperty(new ProductProperty());
		product.setDonorOperator(new Operator(Integer.valueOf(2), "Avea"));
		product.setReceipentOperator(new Operator(Integer.valueOf(1), "Sysabex"));
		order.setProducts(new Product[] { product });
		return order;
	}

	/** The number known to the billing system on HLR 11 and a new SIM card for it, unused ("r"). */
	static void line(String msisdn) throws Exception {
		// The msisdn goes into the first statement as a bare numeric literal and into the second
		// inside quotes as part of the SIM number. The number gets status 'a', the SIM gets 'r',
		// and both get HLR code 11.
		Db.run("abi", "INSERT INTO TDIRECTORY_NUMBER (NGSMNO, VSTATUS, NHLR_CODE) VALUES (" + msisdn + ", 'a', 11)",
				"INSERT INTO TSIM_CARD (VSIMNO, NHLR_CODE, VSTATUS) VALUES ('8990" + msisdn + "0001', 11, 'r')");
	}

	/** process id / flow status id of the product. */
	static String position(Long productId) throws Exception {
		// The || concatenation gives text such as 61/2 for process 61 at flow status 2. This is
		// the form the tests compare against.
		return Db.value("SELECT NPROCESS_ID || '/' || NFLOW_STATUS_ID FROM TPRODUCT WHERE NPRODUCT_ID = " + productId).toString();
	}
}
