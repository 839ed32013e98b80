package com.sysabex.abi.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvara.tariffapi.service.ejb.TariffQueryRemote;
import com.ralvetro.valid.core.model.ValidRequest;
import com.ralvetro.valid.core.model.ValidResponse;
import com.ralvetro.valid.services.ejb.CPCMService;
import com.sysabex.serman.serdesass.internationalcall.data.model.InternationalCallOnOffParameter;
import com.sysabex.serman.serdesass.internationalcall.service.ejb.InternationalCallServiceRemote;
import com.sysabex.serman.tarman.data.model.AdvantagePackage;
import com.sysabex.serman.tarman.data.model.AtomPackage;
import com.sysabex.serman.tarman.data.model.BoundService;
import com.sysabex.serman.tarman.data.model.Contract;
import com.sysabex.serman.tarman.data.model.TariffChangeResult;
import com.sysabex.serman.tarman.service.ejb.TmBeanRemote;
import com.sysabex.vpn.ejb.UserOperations;
import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.User;
import com.sysabex.vpn.model.UserGroup;
import com.sysabex.vpn.model.VPNException;
import com.sysabex.vpn.model.VPNNumber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.naming.Context;
import javax.naming.InitialContext;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;
import standin.ejbsys.VpnDirectory;
import webservices.MobileSignatureSubscriptionHome;
import webservices.MobileSignatureSubscriptionRemote;

/**
 * The outside systems reached as EJBs, looked up as the steps look them up (AbiConnectionHelper, or
 * a WebLogic InitialContext on the configured provider URL) and driven on lines of the subscriber store.
 */
class OutsideEjbLookupTest {

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
	}

	private static SubscriberStore.Contract line(String msisdn, String tariff) {
		SubscriberStore.Contract c = SubscriberStore.newContract(SubscriberStore.newCustomer().id, msisdn);
		c.productId = SubscriberStore.nextId();
		c.tariff = tariff;
		return c;
	}

	@Test
	void internationalCallsOpenThenRefuseASecondOpening() throws Exception {
		SubscriberStore.Contract c = line("5321110001", "410");
		InternationalCallServiceRemote service = (InternationalCallServiceRemote) AbiConnectionHelper.getTeaEJB(
				"serdesass.ejb.InternationalCallService#com.sysabex.serman.serdesass.internationalcall.service.ejb.InternationalCallServiceRemote");
		assertEquals(Arrays.asList(107), service.getInternationCallBarringList(0L, "5321110001"));
		InternationalCallOnOffParameter on = new InternationalCallOnOffParameter();
		on.setContractId(c.id);
		on.setOnOff(true);
		assertEquals(0, service.internationalCallOnOff(on).getResultCode());
		assertTrue(service.getInternationCallBarringList(0L, "5321110001").isEmpty());
		assertEquals(-100, service.internationalCallOnOff(on).getResultCode());
	}

	@Test
	void tariffChangeIsAppliedAndSeenByTheTariffApi() throws Exception {
		SubscriberStore.Contract c = line("5321110002", "1382");
		TmBeanRemote tarman = (TmBeanRemote) AbiConnectionHelper.getAtomEJB("TmBean#com.sysabex.serman.tarman.service.ejb.TmBeanRemote");
		AtomPackage pkg = new AtomPackage();
		Contract contract = new Contract();
		contract.setCoId((int) c.id);
		pkg.setContract(contract);
		pkg.setTariff(tarman.findTariffByTmCode(410, 1));
		pkg.setAdvPkg(new AdvantagePackage());
		pkg.getAdvPkg().setOptionalServices(new ArrayList<BoundService>(Arrays.asList(service(311), service(312), service(301))));
		TariffChangeResult done = tarman.changeTariffMain(pkg);
		assertEquals(0, done.getStatus(), String.valueOf(done.getTarmanException()));
		assertEquals("1410", c.tariff);

		Properties env = new Properties();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
		env.put(Context.PROVIDER_URL, AbiConnectionHelper.TARIFFAPI_PROVIDER_URL);
		TariffQueryRemote tariffApi = (TariffQueryRemote) new InitialContext(env).lookup("TariffQuery#com.ralvara.tariffapi.service.ejb.TariffQueryRemote");
		assertEquals("410", tariffApi.getCustomerTariffAndOption((int) c.id, null, 0).getCustomerTariff().getOfferId());
		assertEquals(3, tariffApi.getCustomerTariffAndOption((int) c.id, null, 0).getOptionalServices().size());
	}

	@Test
	void tariffChangeBreakingAnOptionLimitIsRefused() throws Exception {
		SubscriberStore.Contract c = line("5321110003", "1382");
		TmBeanRemote tarman = (TmBeanRemote) AbiConnectionHelper.getAtomEJB("TmBean#com.sysabex.serman.tarman.service.ejb.TmBeanRemote");
		AtomPackage pkg = new AtomPackage();
		pkg.setMsisdn(c.msisdn);
		pkg.setTariff(tarman.findTariffByTmCode(410, 1));
		pkg.setAdvPkg(new AdvantagePackage());
		pkg.getAdvPkg().setOptionalServices(new ArrayList<BoundService>(Arrays.asList(service(311), service(312), service(313))));
		TariffChangeResult refused = tarman.changeTariffMain(pkg);
		assertEquals("-1150015", refused.getTarmanException().getErrorCode());
		assertEquals("1382", c.tariff);
	}

	@Test
	void barringListMustBeDefinedForTheHolding() throws Exception {
		Company holding = new Company();
		holding.setName("Acme Holding");
		holding = VpnDirectory.addHolding(holding);
		UserGroup group = new UserGroup();
		group.setName("Acme");
		group.setCompany(holding);
		group = VpnDirectory.addCompany(group);
		User user = new User();
		VPNNumber number = new VPNNumber();
		number.setDestinationNumber("5321110004");
		user.setVpnNumbers(new ArrayList<Object>(Arrays.asList(number)));
		user.setUserGroup(group);
		user.setOutgoingCallScreening(true);
		VpnDirectory.addUser(user);

		UserOperations ops = (UserOperations) AbiConnectionHelper.getEJB("UserOperationsEJB", "t3://localhost:7001");
		User found = ops.searchUserbyMsisdnWithoutCheck("5321110004", holding.getTspId());
		ops.updateOCSList("BARRING", "SSIARA", found);
		assertEquals("SSIARA", ops.searchUserbyMsisdnWithoutCheck("5321110004", 0).getOcsSet().getSelectedBarringList());
		VPNException e = assertThrows(VPNException.class, () -> ops.updateOCSList("BARRING", "IZIN_ACIL_DURUM", found));
		assertTrue(e.getMessage().contains("IZIN_ACIL_DURUM"));
	}

	@Test
	void mobileSignatureStatusFollowsTheRequests() throws Exception {
		SubscriberStore.Contract c = line("5321110005", "382");
		c.attributes.put("XBOX/MOBILE_SIGNATURE_STATUS", "active");
		MobileSignatureSubscriptionRemote xbox = (MobileSignatureSubscriptionRemote) AbiConnectionHelper.getEJB("MobileSignatureSubscriptionBean",
				MobileSignatureSubscriptionHome.class, MobileSignatureSubscriptionRemote.class, AbiConnectionHelper.XBOX_PROVIDER_URL);
		assertEquals("e0000#suspendedlocally", xbox.changeUserStatus("5321110005", "suspendedLocally", "u", "1"));
		assertEquals("e0000#suspendedlocally", xbox.getStatus("5321110005", "u", "1"));
		assertEquals("e5112-4005#status not applicable", xbox.pinChangeRequest("5321110005", "u", "1"));
		assertTrue(xbox.getStatus("5321110006", "u", "1").startsWith("e5101"));
	}

	@Test
	void kampusRuleChecksAgeAndLine() throws Exception {
		line("5321110007", "420");
		Properties env = new Properties();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
		env.put(Context.PROVIDER_URL, AbiConnectionHelper.VALID_PROVIDER_URL);
		CPCMService valid = (CPCMService) new InitialContext(env).lookup("valid#com.ralvetro.valid.services.ejb.CPCMService");
		Calendar twenty = Calendar.getInstance();
		twenty.add(Calendar.YEAR, -20);
		assertTrue(valid.executeRule(kampus("5321110007", twenty)).isValid());
		ValidResponse old = valid.executeRule(kampus("5321110007", new GregorianCalendar(1970, 0, 1)));
		assertFalse(old.isValid());
		assertEquals(1, old.getOperationResult().getResultCode());
		assertFalse(valid.executeRule(kampus("5329999999", twenty)).isValid());
	}

	private static ValidRequest kampus(String msisdn, Calendar birth) {
		ValidRequest r = new ValidRequest();
		r.addParameter("OFFER_ID", "420");
		r.addParameter("RULE_ID", "KAMPUS");
		r.addParameter("MSISDN", msisdn);
		r.addParameter("CITIZENNO", "10000000146");
		r.addParameter("BIRTHDATE", birth.getTime());
		return r;
	}

	private static BoundService service(int sncode) {
		BoundService s = new BoundService();
		s.setSncode(sncode);
		return s;
	}
}
