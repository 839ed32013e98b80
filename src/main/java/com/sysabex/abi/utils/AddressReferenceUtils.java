/*
 * Constants for address reference data: two road type codes, cache keys for each level of the
 * address hierarchy, and a cache refresh period.
 */
package com.sysabex.abi.utils;

/**
 * Adres referans verileri icin sabitler.
 */
public class AddressReferenceUtils {

	public static final int ROAD_TYPE_AVENUE = 1;

	public static final int ROAD_TYPE_STREET = 2;

	/**
	 * Key names for cached lists: all cities, then the children of a city, district, quarter or
	 * village.
	 */
	public static final String CACHE_KEY_CITIES = "cities";

	public static final String CACHE_KEY_DISTRICTS_OF_CITY = "districtsOfCity";

	public static final String CACHE_KEY_QUARTERS_OF_DISTRICT = "quartersOfDistrict";
	
	public static final String CACHE_KEY_VILLAGES_OF_DISTRICT = "villagesOfDistrict";

	public static final String CACHE_KEY_ROADS_OF_QUARTER = "roadsOfQuarter";

	public static final String CACHE_KEY_ROADS_OF_VILLAGE = "roadsOfVillage";
	
	public static final String CACHE_KEY_ROADS_OF_DISTRICT = "roadsOfDistrict";

	public static final int CACHE_REFRESH_PERIOD = -1;	
	
}
