package com.sysabex.abi.dao.customer;

import com.sysabex.abi.dao.DataAccessException;

/**
 * Names in the address hierarchy (city, district, village, quarter, road) by id; null for an
 * unknown id.
 */
public interface AddressReferenceDAO {

	String getCityName(Integer cityId) throws DataAccessException;

	String getDistrictName(Integer districtId) throws DataAccessException;

	String getVillageName(Integer villageId) throws DataAccessException;

	String getQuarterName(Integer quarterId) throws DataAccessException;

	String getRoadName(Integer roadId) throws DataAccessException;
}
