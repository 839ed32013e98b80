package com.sysabex.abi.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.VpnInfo;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.internationalcall.InternationalCallOnStep;
import com.sysabex.abi.process.step.internationalcall.InternationalCallOnValidationStep;
import com.sysabex.abi.process.step.tariffChange.TariffChangeStep;
import com.sysabex.abi.process.step.vpn.restriction.RestrictionExecutionStep;
import com.sysabex.abi.utils.valid.ValidOperationsClient;
import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.UserGroup;
import com.sysabex.vpn.model.VPNNumber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;
import standin.ejbsys.VpnDirectory;

/**
 * The outside systems reached as EJBs, each driven through a first-commit step or client of the app:
 * SERDESASS by the international-call steps, TARMAN by the tariff-change step, the VPN platform by the
 * VPN restriction step, VALID by the Kampus validation client.
 */
class OutsideEjbLookupTest {

	/**
	 * Boots the host once for the whole class; every test below runs against it.
	 */
	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
	}

	@Test
	void internationalCallsAreOpenedOnceThenRefused() throws Exception {
		// Line on tariff code 1410, ordered through channel 2 and application 2.
		SubscriberStore.Contract c = line("5321110001", "1410");
		ProcessContext ctx = context(c, "5321110001", 2, 2);

		// Validation runs before the opening step, on the same context that the third call below
		// reuses, so that call sees the line as the opening left it.
		new InternationalCallOnValidationStep(false).execute(ctx);
		new InternationalCallOnStep().execute(ctx);
		// After the opening, the stored barring parameter is the empty string, not absent.
		assertEquals("", c.parameters.get("SERDESASS/INTL_CALL_BARRING"));
		// Only the newest history entry is checked, so earlier entries written for the line don't
		// matter.
		assertTrue(c.history.get(c.history.size() - 1).contains("TOPLUISLEM/TEA"));
		// the line is no longer barred (107): the validation refuses a second opening
		assertEquals(474, assertThrows(AbiException.class, () -> new InternationalCallOnValidationStep(false).execute(ctx)).getId());
	}

	@Test
	void tariffChangeStepMovesTheLineToTheNewTariff() throws Exception {
		// Plan 410 with the single optional service 311 takes the contract from tariff code 1382
		// to 1410, with service 311 stored as "a".
		SubscriberStore.Contract c = line("5321110002", "1382");
		new TariffChangeStep("VTARIFF_CHHNL_APPL_FOR_TAR_PRO", "VTARIFF_OPR_APPL_FOR_TAR_PRO").execute(tariffContext(c, "5321110002", "311"));
		assertEquals("1410", c.tariff);
		assertEquals("a", c.services.get("311"));
	}

	@Test
	void tariffChangeBreakingAnOptionLimitIsRefused() throws Exception {
		// The three services arrive as one comma-separated string, "311,312,313", one more than
		// the limit named below.
		SubscriberStore.Contract c = line("5321110003", "1382");
		ProcessContext ctx = tariffContext(c, "5321110003", "311,312,313");
		AbiException refused = assertThrows(AbiException.class,
				() -> new TariffChangeStep("VTARIFF_CHHNL_APPL_FOR_TAR_PRO", "VTARIFF_OPR_APPL_FOR_TAR_PRO").execute(ctx));
		// TARMAN's -1150015 (at most two SMS options on tariff 410) as the step's ET code
		assertEquals("ET0015", refused.getErrorCode());
		// The refused change leaves the contract on its old tariff code 1382, so nothing from the
		// failed step remains.
		assertEquals("1382", c.tariff);
	}

	@Test
	void restrictionStepTurnsScreeningOnWithTheOrderedList() throws Exception {
		// Builds the VPN hierarchy top-down: holding, then the company group linked to it, then a
		// user in that group.
		Company holding = new Company();
		holding.setName("Acme Holding");
		// Each add returns the object as the directory holds it, and the next level links to that
		// returned object rather than the one built here.
		holding = VpnDirectory.addHolding(holding);
		UserGroup group = new UserGroup();
		group.setName("Acme");
		group.setCompany(holding);
		group = VpnDirectory.addCompany(group);
		com.sysabex.vpn.model.User user = new com.sysabex.vpn.model.User();
		// The VPN number's destination is the line's MSISDN, which is what ties this directory
		// user to the order built below.
		VPNNumber number = new VPNNumber();
		number.setDestinationNumber("5321110004");
		user.setVpnNumbers(new ArrayList<Object>(Arrays.asList(number)));
		user.setUserGroup(group);
		VpnDirectory.addUser(user);

		// Line on tariff code 1430; only the product's `VpnInfo` carries what the restriction step
		// should apply.
		ProcessContext ctx = context(line("5321110004", "1430"), "5321110004", 2, 2);
		ctx.getProduct().setVpnInfo(new VpnInfo());
		ctx.getProduct().getVpnInfo().setSelectedBarringList("SSIARA");
		new RestrictionExecutionStep().execute(ctx);
		// Reads back the directory's copy of the user for the line; outgoing screening must now be
		// on, with SSIARA as its list.
		com.sysabex.vpn.model.User stored = VpnDirectory.user("5321110004", 0);
		assertTrue(stored.isOutgoingCallScreening());
		assertEquals("SSIARA", stored.getOcsSet().getSelectedBarringList());

		// a list the holding has not defined is refused with the step's own text
		ctx.getProduct().getVpnInfo().setSelectedBarringList("IZIN_ACIL_DURUM");
		// The same context is reused with only the list name changed, so the refusal comes from
		// the unknown list alone.
		AbiException refused = assertThrows(AbiException.class, () -> new RestrictionExecutionStep().execute(ctx));
		assertTrue(refused.getGuiDescription().contains("IZIN_ACIL_DURUM listesi"));
		// A refused list leaves the previously stored SSIARA list in place.
		assertEquals("SSIARA", VpnDirectory.user("5321110004", 0).getOcsSet().getSelectedBarringList());
	}

	@Test
	void kampusValidationChecksTheAge() throws Exception {
		// The contract only has to exist for the MSISDN; the returned contract isn't inspected.
		line("5321110007", "1420");
		// Birth date exactly twenty years before today, which must pass.
		Calendar twenty = Calendar.getInstance();
		twenty.add(Calendar.YEAR, -20);
		assertTrue(ValidOperationsClient.executeKampusValidation(0, "5321110007", "10000000146", null, "Ali", "Veli", null, twenty.getTime(), null, 1, 0, 0)
				.isValid());
		// A birth date of 1 January 1970 (month 0 is January in `GregorianCalendar`) must fail, so
		// the accepted ages lie below that person's age and include 20.
		assertFalse(ValidOperationsClient.executeKampusValidation(0, "5321110007", "10000000146", null, "Ali", "Veli", null,
				new GregorianCalendar(1970, 0, 1).getTime(), null, 1, 0, 0).isValid());
	}

	/**
	 * Creates a customer and a contract for the MSISDN, gives the contract a fresh product id and
	 * the given tariff code, and returns it so tests can inspect what the steps wrote.
	 */
	private static SubscriberStore.Contract line(String msisdn, String tariff) {
		SubscriberStore.Contract c = SubscriberStore.newContract(SubscriberStore.newCustomer().id, msisdn);
		c.productId = SubscriberStore.nextId();
		c.tariff = tariff;
		return c;
	}

	/** An order on the line entered by a user of the given channel and application (module 31). */
	private static ProcessContext context(SubscriberStore.Contract c, String msisdn, int channelId, int applicationId) {
		// The same user is both entry and modify user, carrying the channel and application ids,
		// with module id fixed at 31.
		User user = new User();
		user.setUsername("tester");
		Channel channel = new Channel();
		channel.setId(Integer.valueOf(channelId));
		user.setChannel(channel);
		Application application = new Application();
		application.setId(Integer.valueOf(applicationId));
		application.setModuleId(Integer.valueOf(31));
		user.setApplication(application);
		Order order = new Order();
		order.setEntryUser(user);
		order.setModifyUser(user);
		Product product = new PostPaidGsm();
		product.setGsmno(Long.valueOf(msisdn));
		product.setProductExternalDetails(new ProductExternalDetails());
		product.getProductExternalDetails().setBscsContractId(Long.valueOf(c.id));
		order.setProducts(new Product[] { product });
		// The transaction id is "trx-" plus the MSISDN, for example "trx-5321110001", and the
		// third constructor argument is left null.
		return new ProcessContext(product, order, null, "trx-" + msisdn);
	}

	/** A tariff-change order (application 1) to tariff 410 with the given optional services. */
	private static ProcessContext tariffContext(SubscriberStore.Contract c, String msisdn, String services) {
		// Tariff orders use channel 1 and application 1, unlike the value 2 that the other tests
		// pass.
		ProcessContext ctx = context(c, msisdn, 1, 1);
		RatePlan plan = new RatePlan(1);
		plan.setId(Integer.valueOf(410));
		// A comma-separated list of service codes, for example "311" or "311,312,313".
		plan.setOptionalServiceCode(services);
		ctx.getProduct().setRatePlan(plan);
		return ctx;
	}
}
