package com.sysabex.abi.ejb.order;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Market;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.model.SimCard;

import com.sysabex.abi.ejb.queue.Queue;
import com.sysabex.abi.ejb.queue.QueueHome;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;

import java.util.Date;

import javax.naming.InitialContext;

import standin.SubscriberStore;

/** A sale of a line as the dealer screens send it (range 53317xxxxx; SIM 8990011700000000NNNF of the stock). */
final class SaleOrders {

	private SaleOrders() {
	}

	/** A line of the number on a free SIM of the stock, for a person or a company, postpaid (tariff 410) or prepaid (382). */
	static Order sale(String msisdn, int sim, boolean company, boolean prepaid) {
		Order order = OrderFlowTest.order(msisdn, 0, 0);
		// the online-sales application of the call-centre channel, its dealer and cost centre
		order.getEntryUser().getApplication().setId(Integer.valueOf(27));
		Channel channel = order.getEntryUser().getChannel();
		channel.setId(Integer.valueOf(3));
		channel.setResponsibleDealerType(Integer.valueOf(1));
		channel.setCostCenterId(Integer.valueOf(300));
		channel.setDealerCode("D1001");
		PersonalCustomer person = new PersonalCustomer();
		person.setFirstName("Ali");
		person.setLastName("Veli" + msisdn.substring(7));
		IdInfo id = new IdInfo();
		id.setIdType(Integer.valueOf(1));
		id.setNationality("1");
		id.setIdNo("A" + msisdn);
		id.setTcCitizenNo(Long.valueOf("1" + msisdn));
		id.setFatherName("Hasan");
		id.setMotherName("Ayse");
		id.setBirthDate(new Date(315532800000L));
		id.setBirthPlace("Ankara");
		id.setGender("1");
		id.setMaritalStatus(Integer.valueOf(1));
		id.setKayitliOlduguIl("6");
		id.setKayitliOlduguIlce("1");
		id.setCiltNo("12");
		id.setAileSiraNo("34");
		id.setSiraNo("56");
		person.setIdInfo(id);
		person.setEmail(address("ali.veli@example.com", 400));
		if (company) {
			CompanyCustomer firm = new CompanyCustomer();
			firm.setCompanyName("Ornek Lojistik " + msisdn);
			firm.setTaxNo("9" + msisdn.substring(1));
			firm.setTaxOffice("Kadikoy");
			firm.setTradeArea(new Option(Integer.valueOf(1), "Lojistik"));
			firm.setEmployeeCount(new Option(Integer.valueOf(1), "1-10"));
			firm.setBranchCount(Integer.valueOf(1));
			firm.setAuthorizedPerson(person);
			firm.setContactPerson(person);
			firm.setAddresses(new Address[] { address("info@ornek.example.com", 400) });
			firm.setTelephone(address("2165551111", 111));
			order.setCustomer(firm);
		} else {
			order.setCustomer(person);
		}
		Product line = order.getProducts()[0];
		if (prepaid) {
			line = new PrePaidGsm();
			line.setGsmno(Long.valueOf(msisdn));
			line.setCallerType("1");
			line.setProductExternalDetails(new ProductExternalDetails());
			line.setInitialCounter(Float.valueOf(10));
			order.setProducts(new Product[] { line });
		}
		SimCard card = new SimCard();
		card.setSimNo("89900117" + String.format("%011d", Integer.valueOf(sim)) + "F");
		line.setSimCard(card);
		RatePlan tariff = new RatePlan();
		tariff.setId(Integer.valueOf(prepaid ? 382 : 410));
		tariff.setOldRatePlanCode(tariff.getId());
		tariff.setDescription(prepaid ? "Hazir Kart Standart" : "Faturali Ekonomik");
		// the 5 GB internet option of group 10
		tariff.setServiceCode(new Option[] { new Option(Integer.valueOf(302), "Internet 5 GB") });
		line.setRatePlan(tariff);
		Reason reason = new Reason();
		reason.setId(Integer.valueOf(1));
		line.setReason(reason);
		Address billing = address("Ataturk Cad. 1", 8);
		billing.setAddress2("Kadikoy");
		billing.setAddress3("Istanbul");
		billing.setPostalCode("34710");
		billing.setCity(Integer.valueOf(34));
		billing.setCounty(Integer.valueOf(1));
		line.setBillingAddress(billing);
		Address telephone = address("2165550000", 111);
		telephone.setAddress2("2165550000");
		telephone.setAddress3(msisdn);
		line.setContactTelephone(telephone);
		line.setEmail(address("ali.veli@example.com", 400));
		line.setProductPreferences(new ProductPreferences());
		Market market = new Market();
		market.setSloc(new Option(Integer.valueOf(1), "Genel"));
		market.setSrva(new Option(Integer.valueOf(1), "Bireysel"));
		line.setMarket(market);
		order.setAppliedType(Integer.valueOf(1));
		return order;
	}

	/** A line sold through the whole sale flow (to 533/6) on the tariff, to a customer the CRM knows (ncst) or a new one: its billing contract. */
	static SubscriberStore.Contract sold(OrderManagement om, String msisdn, int sim, boolean company, int tariff, Long ncst) throws Exception {
		Order order = sale(msisdn, sim, company, false);
		// the dealer has verified the identity (a group tariff such as 430 asks for it)
		order.getCustomer().setIdentityVerified(Integer.valueOf(1));
		order.getProducts()[0].getRatePlan().setId(Integer.valueOf(tariff));
		order.getProducts()[0].getProductExternalDetails().setCrmNcst(ncst);
		order.getProcessStrategy().setStrategy(1);
		om.insertNewSubscription(order);
		assertEquals("533/6", dequeued(order.getProducts()[0].getId(), "533/6"), msisdn);
		return SubscriberStore.contractByMsisdn(msisdn);
	}

	/** The order with the line's CRM product and customer as the CRM gives them (getProductByMSISDN). */
	static Order crm(Order order, SubscriberStore.Contract line) throws Exception {
		com.sysabex.toska.model.Product product = ProductUtilOperationsClient.getProductByMSISDN(line.msisdn);
		order.getProducts()[0].getProductExternalDetails().setCrmNprd(Long.valueOf(product.getId()));
		order.getProducts()[0].getProductExternalDetails().setCrmNcst(Long.valueOf(product.getCustomer().getId()));
		return order;
	}

	/** The line's position once the dequeue worker has taken it to the given one (or stopped short within 30 s). */
	static String dequeued(Long productId, String last) throws Exception {
		Queue queue = ((QueueHome) new InitialContext().lookup(QueueHome.JNDI_NAME)).create();
		queue.resetThread();
		try {
			long end = System.currentTimeMillis() + 30000;
			while (!last.equals(OrderFlowTest.position(productId)) && System.currentTimeMillis() < end
					&& OrderFlowTest.count("SELECT COUNT(*) FROM TPRODUCT WHERE VERROR_CODE IS NOT NULL AND NPRODUCT_ID = " + productId) == 0) {
				Thread.sleep(200);
			}
		} finally {
			queue.stopThread(true);
		}
		return OrderFlowTest.position(productId);
	}

	private static long addressIds = 1700000;

	/** An address of the reference type (8 postal, 111 telephone, 400 e-mail), as the sales CRM's forms type them. */
	static Address address(String first, int type) {
		Address address = new Address();
		address.setId(Long.valueOf(addressIds++));
		address.setAddress1(first);
		address.setAddresRefType(Integer.valueOf(type));
		// an e-mail address is used for mail (usage 450)
		address.setAddressRefUsage(Integer.valueOf(type == 400 ? 450 : type));
		return address;
	}
}
