/*
 * Checks that `checkMImzaStatus` accepts a line whose stored mobile-signature status is
 * "suspended" and rejects a line whose status is "unsubscribed". The rejection comes as an
 * `AbiException` with id 440. Each line gets its own contract under a fresh customer in
 * `SubscriberStore`, with only the status attribute set, so the two checks never read each other's
 * state.
 */
package com.sysabex.abi.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sysabex.abi.exception.AbiException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.SubscriberStore;
import webservices.MobileSignatureSubscriptionBean;

/**
 * The mobile-signature subscription check of CommonStaticFunctions over the XBox state of the line.
 */
class MobileSignatureStatusTest {

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
	}

	@Test
	void onlyALineWithASubscriptionPasses() throws Exception {
		// Two different MSISDNs keep the two contracts apart, and each gets a separate new
		// customer whose id is boxed to a `Long` for `newContract`.
		SubscriberStore.newContract(Long.valueOf(SubscriberStore.newCustomer().id), "5321000020").attributes
				.put(MobileSignatureSubscriptionBean.STATUS, "suspended");
		SubscriberStore.newContract(Long.valueOf(SubscriberStore.newCustomer().id), "5321000021").attributes
				.put(MobileSignatureSubscriptionBean.STATUS, "unsubscribed");

		// Passing here means simply that no exception is thrown: a suspended subscription still
		// counts as one.
		CommonStaticFunctions.checkMImzaStatus("5321000020");
		assertEquals(440, assertThrows(AbiException.class, () -> CommonStaticFunctions.checkMImzaStatus("5321000021")).getId());
	}
}
