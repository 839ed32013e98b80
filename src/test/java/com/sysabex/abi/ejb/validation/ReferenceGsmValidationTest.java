/*
 * Runs ReferenceGsmValidationUtil against the reference lines that data.sql prepares. One test
 * expects a line owned by the customer's citizen number to pass. The parameterized test expects
 * each of five lines to be refused with its own AbiException id and error code. The helpers build
 * only what the validation reads: an order whose entry user has channel 1, a postpaid product
 * carrying just the reference number, and a customer carrying just a citizen number.
 */
package com.sysabex.abi.ejb.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.utils.ReferenceGsmValidationUtil;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Reference lines and their data: the "CardValidationBean and ReferenceGsmValidationBean" section of data.sql. */
class ReferenceGsmValidationTest {

	/**
	 * The server must be up before the util runs, since the util reads the prepared data through
	 * it.
	 */
	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
	}

	@Test
	void customersOwnCleanPostpaidLineIsAccepted() throws Exception {
		// Passes as long as no exception is thrown.
		new ReferenceGsmValidationUtil().validateReferenceGsm(order(), reference(5301500001L), customer(15000000011L));
	}

	@ParameterizedTest
	@CsvSource({
		"5301500001, 15000000099, 2075, EB10195", // another person's line
		"5301500002, 15000000022, 2070, EB10190", // owner blacklisted
		"5301500003, 15000000033, 2071, EB10191", // line barred
		"5301500004, 15000000044, 2072, EB10192", // document not sent
		"5301500005, 15000000055, 2073, EB10193", // postpaid since today
	})
	void refusedWithTheCheckError(long msisdn, long tckn, int id, String code) {
		// Each CSV row gives the reference MSISDN, the customer's citizen number, the expected
		// exception id and the expected error code.
		AbiException e = assertThrows(AbiException.class,
				() -> new ReferenceGsmValidationUtil().validateReferenceGsm(order(), reference(msisdn), customer(tckn)));
		assertEquals(id, e.getId());
		assertEquals(code, e.getErrorCode());
	}

	/**
	 * Only the channel id is set; the order has no products and no customer.
	 */
	private static Order order() {
		Channel channel = new Channel();
		channel.setId(Integer.valueOf(1));
		User user = new User();
		user.setChannel(channel);
		Order order = new Order();
		order.setEntryUser(user);
		return order;
	}

	/**
	 * The product gets only a reference GSM number, never its own GSM number.
	 */
	private static Product reference(long msisdn) {
		Product product = new PostPaidGsm();
		product.setReferenceGsmno(Long.valueOf(msisdn));
		return product;
	}

	/**
	 * The citizen number is the only identity the validation compares with the reference line's
	 * owner.
	 */
	private static PersonalCustomer customer(long tckn) {
		IdInfo idInfo = new IdInfo();
		idInfo.setTcCitizenNo(Long.valueOf(tckn));
		PersonalCustomer customer = new PersonalCustomer();
		customer.setIdInfo(idInfo);
		return customer;
	}
}
