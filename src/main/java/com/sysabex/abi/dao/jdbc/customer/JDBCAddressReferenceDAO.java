package com.sysabex.abi.dao.jdbc.customer;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.customer.AddressReferenceDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;

public class JDBCAddressReferenceDAO extends JDBCDataAccessObject implements AddressReferenceDAO {

	public String getCityName(Integer cityId) throws DataAccessException {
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
}
