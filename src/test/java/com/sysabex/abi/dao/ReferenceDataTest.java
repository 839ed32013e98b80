package com.sysabex.abi.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.core.ReferenceHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The TREFERENCE parameters through the app's own reader of them (utils.core.ReferenceHelper), on
 * the host's "abi" data source.
 */
class ReferenceDataTest {

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
	}

	@Test
	void qdbChannelFallsBackFromModuleToApplicationToChannel() throws AbiException {
		// no module entry for 99, the application entry for 27 wins over the channel's
		assertEquals("180", ReferenceHelper.getQdbCannel(Integer.valueOf(1), Integer.valueOf(27), Integer.valueOf(99)));
		// neither module nor application known: the channel's entry
		assertEquals("41", ReferenceHelper.getQdbCannel(Integer.valueOf(1), Integer.valueOf(5), Integer.valueOf(99)));
		assertNull(ReferenceHelper.getQdbCannel(Integer.valueOf(7), Integer.valueOf(5), Integer.valueOf(99)));
	}

	@Test
	void missingMandatoryReferenceIsAnError() throws AbiException {
		assertEquals("2", ReferenceHelper.getReferenceDescription("VTARIFF_VPN_SLEEP_SECONDS", Integer.valueOf(0), true));
		assertThrows(AbiException.class, () -> ReferenceHelper.getReferenceDescription("VTARIFF_VPN_SLEEP_SECONDS", Integer.valueOf(1), true));
	}
}
