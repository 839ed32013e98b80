/*
 * Looks up names and pick lists across an address hierarchy of cities, districts, regions,
 * villages, quarters and roads. The name methods read a single name column by id. The list methods
 * return options rows of id and name, sorted by name. Regions reach villages, quarters and roads
 * through link rows in TREGION_PART, and roads reach villages and districts through their quarter.
 */
package com.sysabex.abi.dao.jdbc.customer;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.customer.AddressReferenceDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;

import java.util.List;

public class JDBCAddressReferenceDAO extends JDBCDataAccessObject implements AddressReferenceDAO {

	public String getCityName(Integer cityId) throws DataAccessException {
		// TCITY keeps its name in VCITY_NAME, while the other tables read here use VNAME.
		return (String) queryValue("SELECT VCITY_NAME FROM TCITY WHERE NCITY_ID = ?", cityId);
	}

	public String getDistrictName(Integer districtId) throws DataAccessException {
		return (String) queryValue("SELECT VNAME FROM TDISTRICT WHERE NDISTRICT_ID = ?", districtId);
	}

	public String getVillageName(Integer villageId) throws DataAccessException {
		return (String) queryValue("SELECT VNAME FROM TVILLAGE WHERE NVILLAGE_ID = ?", villageId);
	}

	public String getQuarterName(Integer quarterId) throws DataAccessException {
		return (String) queryValue("SELECT VNAME FROM TQUARTER WHERE NQUARTER_ID = ?", quarterId);
	}

	public String getRoadName(Integer roadId) throws DataAccessException {
		return (String) queryValue("SELECT VNAME FROM TROAD WHERE NROAD_ID = ?", roadId);
	}

	public String getRegionName(Integer regionId) throws DataAccessException {
		return (String) queryValue("SELECT VNAME FROM TREGION WHERE NREGION_ID = ?", regionId);
	}

	/** The cities, as Option(city id, name), by name. */
	public List getCities() throws DataAccessException {
		return options("SELECT NCITY_ID, VCITY_NAME FROM TCITY ORDER BY VCITY_NAME");
	}

	public List getDistrictsOfCity(int cityId) throws DataAccessException {
		return options("SELECT NDISTRICT_ID, VNAME FROM TDISTRICT WHERE NCITY_ID = ? ORDER BY VNAME", cityId);
	}

	public List getRegionsOfDistrict(int districtId) throws DataAccessException {
		return options("SELECT NREGION_ID, VNAME FROM TREGION WHERE NDISTRICT_ID = ? ORDER BY VNAME", districtId);
	}

	public List getVillagesOfDistrict(int districtId) throws DataAccessException {
		return options("SELECT NVILLAGE_ID, VNAME FROM TVILLAGE WHERE NDISTRICT_ID = ? ORDER BY VNAME", districtId);
	}

	public List getVillagesOfRegion(int regionId) throws DataAccessException {
		// A region's villages come from TREGION_PART link rows, not from a column on TVILLAGE.
		// With no DISTINCT, a village linked twice to the region is listed twice.
		return options("SELECT V.NVILLAGE_ID, V.VNAME FROM TVILLAGE V, TREGION_PART P WHERE P.NVILLAGE_ID = V.NVILLAGE_ID AND P.NREGION_ID = ? "
				+ "ORDER BY V.VNAME", regionId);
	}

	public List getQuartersOfDistrict(int districtId) throws DataAccessException {
		return options("SELECT NQUARTER_ID, VNAME FROM TQUARTER WHERE NDISTRICT_ID = ? ORDER BY VNAME", districtId);
	}

	public List getQuartersOfRegion(int regionId) throws DataAccessException {
		return options("SELECT Q.NQUARTER_ID, Q.VNAME FROM TQUARTER Q, TREGION_PART P WHERE P.NQUARTER_ID = Q.NQUARTER_ID AND P.NREGION_ID = ? "
				+ "ORDER BY Q.VNAME", regionId);
	}

	/** Roads of a quarter; a road type of 0 or less gives every type. */
	public List getRoadsOfQuarter(int quarterId, int roadType) throws DataAccessException {
		// roadType is bound twice because the filter uses two placeholders. With 3, only roads
		// whose NROAD_TYPE is 3 match. With 0, "0 <= 0" holds, so every road of the quarter is
		// returned.
		return options("SELECT NROAD_ID, VNAME FROM TROAD WHERE NQUARTER_ID = ? AND (NROAD_TYPE = ? OR ? <= 0) ORDER BY VNAME", quarterId,
				roadType, roadType);
	}

	public List getRoadsOfVillage(int villageId, int roadType) throws DataAccessException {
		// A road counts as the village's when its quarter has that NVILLAGE_ID. A road whose
		// quarter has no matching row in TQUARTER never appears.
		return options("SELECT R.NROAD_ID, R.VNAME FROM TROAD R, TQUARTER Q WHERE Q.NQUARTER_ID = R.NQUARTER_ID AND Q.NVILLAGE_ID = ? "
				+ "AND (R.NROAD_TYPE = ? OR ? <= 0) ORDER BY R.VNAME", villageId, roadType, roadType);
	}

	public List getRoadsOfDistrict(int districtId, int roadType) throws DataAccessException {
		// The district is matched on the quarter's NDISTRICT_ID, not on a column of TROAD.
		return options("SELECT R.NROAD_ID, R.VNAME FROM TROAD R, TQUARTER Q WHERE Q.NQUARTER_ID = R.NQUARTER_ID AND Q.NDISTRICT_ID = ? "
				+ "AND (R.NROAD_TYPE = ? OR ? <= 0) ORDER BY R.VNAME", districtId, roadType, roadType);
	}

	public List getRoadsOfRegion(int regionId, int roadType) throws DataAccessException {
		// Roads are found through TREGION_PART rows that name their quarter. A region linked only
		// to a village reaches none of that village's roads here.
		return options("SELECT R.NROAD_ID, R.VNAME FROM TROAD R, TREGION_PART P WHERE P.NQUARTER_ID = R.NQUARTER_ID AND P.NREGION_ID = ? "
				+ "AND (R.NROAD_TYPE = ? OR ? <= 0) ORDER BY R.VNAME", regionId, roadType, roadType);
	}
}
