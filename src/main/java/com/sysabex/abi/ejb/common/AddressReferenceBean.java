/*
 * Serves address pick-lists either through a cache administrator or straight from the JDBC DAO.
 * Cached lists are keyed by a prefix plus the ids and reloaded by the AddressReferenceBean$N
 * loaders. Each cached list has a boolean overload that passes the result through withIssueConfig.
 * The loaders reach the private DAO through the static _access$ methods and the package-private
 * *FromDB methods. The cache object is the static one held by CommonOperationsBean, so initCache
 * warms, and flushAllCache empties, a store that other code can also read.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.customer.AddressReferenceDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCAddressReferenceDAO;
import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.AddressReferenceUtils;
import com.sysabex.abi.utils.cache.AbiCacheAdministrator;

import java.util.ArrayList;
import java.util.List;

/**
 * The address hierarchy (city > district > region / village / quarter > road) as pick-lists of
 * Option(id, name). Cities, districts, villages and quarters of a district and the roads of a
 * district, quarter or village are kept in the shared cache (AddressReferenceBean$1..$7 reload
 * them); regions and their lists and the names go to the database each time.
 */
public class AddressReferenceBean extends AbiAbstractBean {

	/**
	 * TREFERENCE label of the extra "not in the list" entry that the addIssueConfig* overloads add,
	 * so that a user can report an address item missing from the reference data.
	 */
	public static final String ISSUE_CONFIG_REF = "NADDRESS_ISSUE_CONFIG_REF";

	/**
	 * The factory result is cast to the JDBC class; if it returns another DAO type, creating the
	 * bean fails with ClassCastException.
	 */
	private JDBCAddressReferenceDAO addressReferenceDAO = (JDBCAddressReferenceDAO) DataAccessObjectFactory.getDAO(AddressReferenceDAO.class, 2);

	private CommonCodesReadDAO commonCodesReadDAO = (CommonCodesReadDAO) DataAccessObjectFactory.getDAO(CommonCodesReadDAO.class, 2);

	/**
	 * The static field is read on every call, so it must be set before any cached getter runs.
	 */
	private AbiCacheAdministrator cache() {
		return CommonOperationsBean.cacheAdministrator;
	}

	/** Loads the cities and the districts of every city into the cache. */
	public void initCache() throws AbiException {
		// Only cities and their districts are preloaded; villages, quarters and roads fill on
		// their first call. A null city list skips the loop.
		List cities = getCities();
		for (int i = 0; cities != null && i < cities.size(); i++) {
			// The returned list is dropped; the call is made only to fill the cache.
			getDistrictsOfCity(((com.sysabex.abi.model.Option) cities.get(i)).getId().intValue());
		}
	}

	/** Empties the shared cache; the next calls read the database again. */
	public void flushAllCache() {
		cache().flushAll();
	}

	public List getCities(boolean addIssueConfigCity) throws AbiException {
		// With false the cached list object itself is returned, so callers must not change it;
		// with true a copy is extended.
		return withIssueConfig(getCities(), addIssueConfigCity);
	}

	public List getCities() throws AbiException {
		return cache().getCachedList(AddressReferenceUtils.CACHE_KEY_CITIES, AddressReferenceUtils.CACHE_REFRESH_PERIOD,
				new AddressReferenceBean$1(this));
	}

	public List getDistrictsOfCity(int cityId, boolean addIssueConfigDistrict) throws AbiException {
		return withIssueConfig(getDistrictsOfCity(cityId), addIssueConfigDistrict);
	}

	public List getDistrictsOfCity(int cityId) throws AbiException {
		// One entry per city: for example, city 34 gives the prefix followed by "_34", each entry
		// with the same refresh period.
		return cache().getCachedList(AddressReferenceUtils.CACHE_KEY_DISTRICTS_OF_CITY + "_" + cityId,
				AddressReferenceUtils.CACHE_REFRESH_PERIOD, new AddressReferenceBean$2(this, cityId));
	}

	public List getRegionsOfDistrict(int districtId) throws AbiException {
		// Regions are read from the database on each call and have no issue-config overload.
		return addressReferenceDAO.getRegionsOfDistrict(districtId);
	}

	public List getVillagesOfDistrict(int districtId, boolean addIssueConfigVillage) throws AbiException {
		return withIssueConfig(getVillagesOfDistrict(districtId), addIssueConfigVillage);
	}

	public List getVillagesOfDistrict(int districtId) throws AbiException {
		// Villages and quarters of a district are keyed by the district id, just as districts are
		// keyed by the city id.
		return cache().getCachedList(AddressReferenceUtils.CACHE_KEY_VILLAGES_OF_DISTRICT + "_" + districtId,
				AddressReferenceUtils.CACHE_REFRESH_PERIOD, new AddressReferenceBean$3(this, districtId));
	}

	public List getVillagesOfRegion(int regionId) throws AbiException {
		return addressReferenceDAO.getVillagesOfRegion(regionId);
	}

	public List getQuartersOfDistrict(int districtId, boolean addIssueConfigQuarter) throws AbiException {
		return withIssueConfig(getQuartersOfDistrict(districtId), addIssueConfigQuarter);
	}

	public List getQuartersOfDistrict(int districtId) throws AbiException {
		return cache().getCachedList(AddressReferenceUtils.CACHE_KEY_QUARTERS_OF_DISTRICT + "_" + districtId,
				AddressReferenceUtils.CACHE_REFRESH_PERIOD, new AddressReferenceBean$4(this, districtId));
	}

	public List getQuartersOfRegion(int regionId) throws AbiException {
		return addressReferenceDAO.getQuartersOfRegion(regionId);
	}

	public String getCityName(int cityId) throws AbiException {
		return addressReferenceDAO.getCityName(Integer.valueOf(cityId));
	}

	public String getDistrictName(int districtId) throws AbiException {
		return addressReferenceDAO.getDistrictName(Integer.valueOf(districtId));
	}

	public String getRegionName(int regionId) throws AbiException {
		return addressReferenceDAO.getRegionName(Integer.valueOf(regionId));
	}

	public String getQuarterName(int quarterId) throws AbiException {
		return addressReferenceDAO.getQuarterName(Integer.valueOf(quarterId));
	}

	public String getVillageName(int villageId) throws AbiException {
		return addressReferenceDAO.getVillageName(Integer.valueOf(villageId));
	}

	public String getRoadName(int roadId) throws AbiException {
		return addressReferenceDAO.getRoadName(Integer.valueOf(roadId));
	}

	/** {avenue name, street name}; a null id gives a null name. */
	public String[] getAvenueAndStreetName(Integer avenueId, Integer streetId) throws AbiException {
		// Both names come from getRoadName; a null id skips its query.
		return new String[] { avenueId == null ? null : addressReferenceDAO.getRoadName(avenueId),
				streetId == null ? null : addressReferenceDAO.getRoadName(streetId) };
	}

	public List getRoadsOfDistrict(int districtId, int roadType, boolean addIssueConfigRoad) throws AbiException {
		return withIssueConfig(getRoadsOfDistrict(districtId, roadType), addIssueConfigRoad);
	}

	public List getRoadsOfDistrict(int districtId, int roadType) throws AbiException {
		// Road type is part of the key, so district 7 with types 1 and 2 holds two entries, the
		// prefix plus "_7_1" and the prefix plus "_7_2".
		return cache().getCachedList(AddressReferenceUtils.CACHE_KEY_ROADS_OF_DISTRICT + "_" + districtId + "_" + roadType,
				AddressReferenceUtils.CACHE_REFRESH_PERIOD, new AddressReferenceBean$5(this, districtId, roadType));
	}

	public List getRoadsOfRegion(int regionId, int roadType) throws AbiException {
		return addressReferenceDAO.getRoadsOfRegion(regionId, roadType);
	}

	public List getRoadsOfQuarter(int quarterId, int roadType, boolean addIssueConfigRoad) throws AbiException {
		return withIssueConfig(getRoadsOfQuarter(quarterId, roadType), addIssueConfigRoad);
	}

	public List getRoadsOfQuarter(int quarterId, int roadType) throws AbiException {
		return cache().getCachedList(AddressReferenceUtils.CACHE_KEY_ROADS_OF_QUARTER + "_" + quarterId + "_" + roadType,
				AddressReferenceUtils.CACHE_REFRESH_PERIOD, new AddressReferenceBean$6(this, quarterId, roadType));
	}

	public List getRoadsOfVillage(int villageId, int roadType, boolean addIssueConfigRoad) throws AbiException {
		return withIssueConfig(getRoadsOfVillage(villageId, roadType), addIssueConfigRoad);
	}

	public List getRoadsOfVillage(int villageId, int roadType) throws AbiException {
		return cache().getCachedList(AddressReferenceUtils.CACHE_KEY_ROADS_OF_VILLAGE + "_" + villageId + "_" + roadType,
				AddressReferenceUtils.CACHE_REFRESH_PERIOD, new AddressReferenceBean$7(this, villageId, roadType));
	}

	/**
	 * Static access to the private DAO field for the city and district loaders; the other loaders
	 * use the package-private *FromDB methods below.
	 */
	static List _access$0(AddressReferenceBean bean) throws AbiException {
		return bean.addressReferenceDAO.getCities();
	}

	static List _access$1(AddressReferenceBean bean, int cityId) throws AbiException {
		return bean.addressReferenceDAO.getDistrictsOfCity(cityId);
	}

	/**
	 * Package-private so the loaders in this package can read the database directly, without going
	 * through the cache again.
	 */
	List getVillagesOfDistrictFromDB(int districtId) throws AbiException {
		return addressReferenceDAO.getVillagesOfDistrict(districtId);
	}

	List getQuartersOfDistrictFromDB(int districtId) throws AbiException {
		return addressReferenceDAO.getQuartersOfDistrict(districtId);
	}

	List getRoadsOfDistrictFromDB(int districtId, int roadType) throws AbiException {
		return addressReferenceDAO.getRoadsOfDistrict(districtId, roadType);
	}

	List getRoadsOfQuarterFromDB(int quarterId, int roadType) throws AbiException {
		return addressReferenceDAO.getRoadsOfQuarter(quarterId, roadType);
	}

	List getRoadsOfVillageFromDB(int villageId, int roadType) throws AbiException {
		return addressReferenceDAO.getRoadsOfVillage(villageId, roadType);
	}

	/** A copy of the cached list with the "not in the list" entries of ISSUE_CONFIG_REF appended, when asked. */
	private List withIssueConfig(List list, boolean addIssueConfig) throws AbiException {
		if (!addIssueConfig) {
			return list;
		}
		// Copying keeps the cached list unchanged; appending to it would add the entries again on
		// each call. For example, 3 cached cities plus 1 entry give a 4-item result while the
		// cache keeps 3. A null list gives the entries alone.
		List result = list == null ? new ArrayList() : new ArrayList(list);
		// addAll throws NullPointerException if the reference lookup returns null.
		result.addAll(commonCodesReadDAO.getActiveReferenceInfo(ISSUE_CONFIG_REF));
		return result;
	}
}
