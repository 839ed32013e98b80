/*
 * Boots the server once, takes both DAOs from the factory and keeps them in static fields for all
 * tests. Each test first builds its own customer and contract through subscriber on a different
 * number ending in 1, 2 or 3, so the tests work on separate contracts. A test then writes through
 * a DAO and checks the answer codes and what reads give back. Those reads go through the DAO, and
 * in the first test also through the CRM's UCAPI bean looked up by JNDI.
 */
package com.sysabex.abi.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.drarimex.ucc.bo.BASE_ACCOUNT_IDENTIFIER;
import com.drarimex.ucc.bo.CONTRACT;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.drarimex.ucc.bo.LIST_FEE;
import com.drarimex.ucc.bo.LIST_PARAMETER_VALUE;
import com.drarimex.ucc.bo.LIST_SERVICE;
import com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER;
import com.drarimex.ucc.bo.SERVICE_IDENTIFIER;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.customer.UCAPICustomerOperationsDAO;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.toska.ejb.uccs.UCAPIOperations;
import com.sysabex.toska.ejb.uccs.UCAPIOperationsHome;

/**
 * (Kept out of the dao.ucapi package: a test-classes folder of that name would hide the DAOs from
 * the factory's package scan.) The UCAPI DAOs, as the factory hands them out, against the billing gateway stand-in: what a
 * step writes on a contract is what a later read (through the DAO or the CRM's UCAPI bean) sees.
 */
class UCAPIContractOperationsDAOTest {

	/**
	 * Set only in boot and shared by every test, so all tests use the same two DAO instances.
	 */
	private static UCAPIContractOperationsDAO contracts;
	private static UCAPICustomerOperationsDAO customers;

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
		// Both DAOs are requested with the same second argument, 4, so customer and contract
		// writes go through the same factory setting.
		contracts = (UCAPIContractOperationsDAO) DataAccessObjectFactory.getDAO(UCAPIContractOperationsDAO.class, 4);
		customers = (UCAPICustomerOperationsDAO) DataAccessObjectFactory.getDAO(UCAPICustomerOperationsDAO.class, 4);
	}

	/** A new personal customer with a contract on the given MSISDN, as CustomerandContractStep makes them. */
	private static Product subscriber(long msisdn) throws Exception {
		Product product = new Product();
		// The id is the last five digits of the number: 5321110001 % 100000 = 10001.
		product.setId(Long.valueOf(msisdn % 100000));
		product.setGsmno(Long.valueOf(msisdn));
		ProductExternalDetails ext = new ProductExternalDetails();
		ext.setBscsPrgCode("1");
		ext.setBscsContTMCode(Integer.valueOf(12));
		product.setProductExternalDetails(ext);
		SimCard sim = new SimCard();
		// The SIM number is "8990" followed by the MSISDN, for example 89905321110001; the first
		// test reads exactly this back from the CRM.
		sim.setSimNo("8990" + msisdn);
		product.setSimCard(sim);
		PersonalCustomer customer = new PersonalCustomer();
		customer.setFirstName("Ayse");
		customer.setLastName("Yilmaz");
		User user = new User();
		user.setUsername("tester");
		Order order = new Order();
		order.setEntryUser(user);
		// The customer is inserted first and its id is stored on the product, because
		// insertContract receives that same product on the next line.
		ext.setBscsCustomerId(Long.valueOf(customers.insertFlatCustomer(customer, product, "Izmir", order, null, new java.util.Date())));
		ext.setBscsContractId(Long.valueOf(contracts.insertContract(customer, product, order, null, false)));
		return product;
	}

	@Test
	void serviceAddedByAStepIsReadBack() throws Exception {
		Product product = subscriber(5321110001L);
		// The UCAPI identifiers take an int, so the stored Long contract id is narrowed here.
		int contractId = product.getProductExternalDetails().getBscsContractId().intValue();
		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setCONTRACT_ID(contractId);
		// A new contract has no 7868 service yet, so its status reads back as an empty string.
		assertEquals("", contracts.execGetServiceStatus(ci, 7868));

		// as RoamConfCallOnStep: service 7868 with parameter 49 = "3"
		LIST_PARAMETER_VALUE value = new LIST_PARAMETER_VALUE();
		// The value is nested inward to outward: value "3" goes under parameter 49, then service
		// 7868 with SPCODE 16, then an UPDATE of the contract.
		value.setVALUE_SEQ(1);
		value.setVALUE("3");
		LIST_SERVICE_PARAMETER lsp = new LIST_SERVICE_PARAMETER();
		lsp.setPARAMETER_ID(49);
		lsp.setPRM_NO(49);
		lsp.addLIST_PARAMETER_VALUE(value);
		SERVICE_IDENTIFIER si = new SERVICE_IDENTIFIER();
		si.setSNCODE(7868);
		si.setSPCODE(16);
		LIST_SERVICE sl = new LIST_SERVICE();
		sl.setEL_ACTION("CREATE");
		sl.setEL_STATUS("a");
		sl.setSERVICE_IDENTIFIER(si);
		sl.addLIST_SERVICE_PARAMETER(lsp);
		CONTRACT contract = new CONTRACT();
		contract.setEL_ACTION("UPDATE");
		contract.setCONTRACT_IDENTIFIER(ci);
		contract.addLIST_SERVICE(sl);
		UcapiHeaderAbi uht = new UcapiHeaderAbi();
		uht.setUserId("tester");
		uht.setTransactionId("ABI1");
		UcapiMessage answer = contracts.process(contract, uht);
		// RESPONSE_CODE "0" is the answer expected when the write is accepted.
		assertEquals("0", answer.getUcapiResponse().getRESPONSE_CODE());

		// as RoamConfCallOnValidationStep: the contract's 7868 service and its parameter
		Vector codes = new Vector();
		codes.add(Integer.valueOf(7868));
		// Only the codes in the vector are read, so exactly one service comes back.
		LIST_CONTRACT read = contracts.getContractServices(ci, codes);
		assertEquals(1, read.getLIST_SERVICE().length);
		assertEquals("3", read.getLIST_SERVICE()[0].getLIST_SERVICE_PARAMETER()[0].getLIST_PARAMETER_VALUE(0).getVALUE());
		// The 16 here is the SPCODE set above, and "a" is the EL_STATUS the write gave the
		// service.
		assertEquals("a", contracts.getServiceStatus(contractId, 7868, 16));

		// the CRM's UCAPI bean sees the same contract
		UCAPIOperations crm = ((UCAPIOperationsHome) new InitialContext().lookup("UCAPIOperationsEJB")).create();
		// The CRM bean is queried by the number as a string rather than by contract id, and it
		// still sees the service.
		assertTrue(crm.getServiceStatus("5321110001", 7868, null));
		assertEquals("8990" + 5321110001L, crm.readContract(ci, "CONTRACT_RESOURCE", null).getCONTRACT_RESOURCE().getLIST_SIM()[0].getSM_NUM());
	}

	@Test
	void servicesOfADeactivatedContractAreRefusedAsNotActive() throws Exception {
		Product product = subscriber(5321110002L);
		Order order = new Order();
		// The contract is set to status "d" with reason "PORT-OUT"; an empty Order and a null
		// first argument are enough for this call.
		contracts.updateContractStatus(null, product, order, "d", "PORT-OUT");
		UcapiResponse response = contracts.serviceWrite("5321110002", 16, 69, "ABI", "UPDATE", "d");
		// After deactivation the service write is refused with status -1 and response code "6005".
		assertEquals(-1, response.getSTATUS_CODE());
		assertEquals("6005", response.getRESPONSE_CODE());
		// A search by the number finds nothing once the contract is deactivated.
		assertEquals(null, contracts.execContractSearchUCAPI("5321110002"));
	}

	@Test
	void feeWriteAnswersTheNewSequenceWhereTheStepReadsIt() throws Exception {
		Product product = subscriber(5321110003L);
		BASE_ACCOUNT_IDENTIFIER bai = new BASE_ACCOUNT_IDENTIFIER();
		bai.setBASE_ACCOUNT_ID(product.getProductExternalDetails().getBscsCustomerId().intValue());
		LIST_FEE fee = new LIST_FEE();
		fee.setEL_ACTION("CREATE");
		fee.setEV_CODE(361);
		fee.setFEE_AMOUNT(10f);
		UcapiHeaderAbi uht = new UcapiHeaderAbi();
		uht.setUserId("tester");
		contracts.execFeeWriteUCAPI(bai, fee, uht);
		// The fee is written twice and only the second answer is kept; the test expects that
		// write's FEE_SEQ to be "2".
		UcapiMessage second = contracts.execFeeWriteUCAPI(bai, fee, uht);
		// the fixed path WpbxCompanyFeeInsertStep reads the new fee's FEE_SEQ from
		String seq = second.getUcapiPayload().getElement()[0].getElement()[0].getElement()[0].getElement()[1].getElement()[0]
				.getAttribute()[0].getValue();
		assertEquals("2", seq);

		// The delete addresses the contract, while the writes above addressed the customer's base
		// account.
		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setCONTRACT_ID(product.getProductExternalDetails().getBscsContractId().intValue());
		LIST_FEE delete = new LIST_FEE();
		delete.setEL_ACTION("DELETE");
		delete.setFEE_SEQ(Integer.parseInt(seq));
		assertEquals("0", contracts.execFeeDeleteUCAPI(ci, delete, uht).getUcapiResponse().getRESPONSE_CODE());
		// Deleting the same sequence a second time is refused with "6010" rather than answered
		// with "0".
		assertEquals("6010", contracts.execFeeDeleteUCAPI(ci, delete, uht).getUcapiResponse().getRESPONSE_CODE());
	}
}
