/*
 * Walks the address pick lists of the AddressReference EJB from city to district, quarter, road,
 * region and village. It also checks that answers come from a cache: a district inserted directly
 * into TDISTRICT stays unseen until flushAllCache is called. Options are found by their exact
 * description, so the test depends on the seeded names.
 */
package com.sysabex.abi.ejb.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sysabex.abi.model.Option;
import com.sysabex.abi.utils.AddressReferenceUtils;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;

class AddressReferenceTest {

	/**
	 * Collects the descriptions in list order. Any element that is not an Option fails with
	 * ClassCastException.
	 */
	private static List<String> names(List options) {
		List<String> names = new ArrayList<String>();
		for (Object o : options) {
			names.add(((Option) o).getDescription());
		}
		return names;
	}

	/**
	 * Returns the id of the first option whose description equals name exactly. A missing name
	 * fails the test and lists every name found.
	 */
	private static int idOf(List options, String name) {
		for (Object o : options) {
			if (((Option) o).getDescription().equals(name)) {
				return ((Option) o).getId().intValue();
			}
		}
		throw new AssertionError(name + " not in " + names(options));
	}

	@Test
	void pickListsWalkCityTownQuarterRoadAndComeFromTheCacheUntilFlushed() throws Exception {
		// The class has no BeforeAll, so the single test boots the server itself before any JNDI
		// lookup.
		weblogic.Server.boot();
		InitialContext ctx = new InitialContext();
		AddressReference ar = ((AddressReferenceHome) ctx.lookup("ABI/AddressReferenceEJB")).create();

		int ankara = idOf(ar.getCities(), "ANKARA");
		List towns = ar.getDistrictsOfCity(ankara);
		assertEquals(List.of("CANKAYA", "KECIOREN", "POLATLI"), names(towns));
		int cankaya = idOf(towns, "CANKAYA");
		List quarters = ar.getQuartersOfDistrict(cankaya);
		assertEquals(List.of("BAHCELIEVLER MAHALLESI", "KIZILAY MAHALLESI"), names(quarters));
		int kizilay = idOf(quarters, "KIZILAY MAHALLESI");
		assertEquals(List.of("MITHATPASA CADDESI", "SAKARYA SOKAK"), names(ar.getRoadsOfQuarter(kizilay, AddressReferenceUtils.ROAD_TYPE_STREET)));
		assertEquals(List.of("ATATURK BULVARI"), names(ar.getRoadsOfQuarter(kizilay, AddressReferenceUtils.ROAD_TYPE_AVENUE)));
		assertEquals(List.of("KIZILAY MAHALLESI"), names(ar.getQuartersOfRegion(idOf(ar.getRegionsOfDistrict(cankaya), "KIZILAY SEMTI"))));
		int polatli = idOf(towns, "POLATLI");
		assertEquals(List.of("SARIOZ"), names(ar.getVillagesOfDistrict(polatli)));
		// With the flag true, the list gains "LISTEDE YOK" as a fourth entry after the three
		// districts.
		assertEquals("LISTEDE YOK", names(ar.getDistrictsOfCity(ankara, true)).get(3));

		assertEquals("CANKAYA", ar.getDistrictName(cankaya));
		// With null as the second argument, the second element of the answer is null.
		assertArrayEquals(new String[] { "ATATURK BULVARI", null }, ar.getAvenueAndStreetName(Integer.valueOf(1010101), null));

		Connection conn = ((DataSource) ctx.lookup("abi")).getConnection();
		try {
			conn.createStatement().executeUpdate("INSERT INTO TDISTRICT (NDISTRICT_ID, NCITY_ID, VNAME) VALUES (713601, " + ankara + ", 'YENIMAHALLE')");
			// The commit makes the row visible to the bean's own connection, so only the cache can
			// still hide it.
			conn.commit();
		} finally {
			conn.close();
		}
		// The count is still 3 because the list is served from the cache.
		assertEquals(3, ar.getDistrictsOfCity(ankara).size());
		ar.flushAllCache();
		// After the flush the list is read again, and the new district comes fourth, at index 3.
		assertEquals("YENIMAHALLE", names(ar.getDistrictsOfCity(ankara)).get(3));
	}
}
