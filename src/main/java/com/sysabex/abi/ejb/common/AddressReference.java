/*
 * Remote EJB business interface for address reference data: lists of cities and of the districts,
 * regions, quarters, villages and roads under a parent unit, names looked up by id, and cache
 * control through initCache and flushAllCache. Every method throws RemoteException, as a remote
 * interface must, and all but flushAllCache also throw AbiException. Several list lookups come in
 * pairs, one taking an extra addIssueConfig boolean and one without it, and the road list lookups
 * also take a typeOfNetworkId.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;

import java.rmi.RemoteException;

public interface AddressReference extends javax.ejb.EJBObject {

	public void initCache() throws AbiException, RemoteException;

	public void flushAllCache() throws RemoteException;

	public java.util.List getCities(boolean addIssueConfigCity)
			throws AbiException, RemoteException;

	public java.util.List getCities() throws AbiException, RemoteException;

	public java.util.List getDistrictsOfCity(int cityId,
			boolean addIssueConfigDistrict) throws AbiException,
			RemoteException;

	public java.util.List getDistrictsOfCity(int cityId) throws AbiException,
			RemoteException;

	public java.util.List getRegionsOfDistrict(int districtId)
			throws AbiException, RemoteException;

	public java.util.List getVillagesOfDistrict(int districtId,
			boolean addIssueConfigVillage) throws AbiException,
			RemoteException;

	public java.util.List getVillagesOfDistrict(int districtId)
			throws AbiException, RemoteException;

	public java.util.List getVillagesOfRegion(int regionId)
			throws AbiException, RemoteException;

	public java.util.List getQuartersOfDistrict(int districtId,
			boolean addIssueConfigQuarter) throws AbiException,
			RemoteException;

	public java.util.List getQuartersOfDistrict(int districtId)
			throws AbiException, RemoteException;

	public java.util.List getQuartersOfRegion(int regionId)
			throws AbiException, RemoteException;

	public String getCityName(int cityId) throws AbiException,
			RemoteException;

	public String getDistrictName(int districtId) throws AbiException,
			RemoteException;

	public String getRegionName(int regionId) throws AbiException,
			RemoteException;

	public String getQuarterName(int quarterId) throws AbiException,
			RemoteException;

	public String getVillageName(int villageId) throws AbiException,
			RemoteException;

	public String getRoadName(int roadId) throws AbiException,
			RemoteException;

	/**
	 * The only lookup taking Integer rather than int ids, so callers can pass null for either.
	 */
	public String[] getAvenueAndStreetName(Integer avenueId,
			Integer streetId) throws AbiException, RemoteException;

	public java.util.List getRoadsOfDistrict(int districtId,
			int typeOfNetworkId, boolean addIssueConfigRoad)
			throws AbiException, RemoteException;

	public java.util.List getRoadsOfDistrict(int districtId,
			int typeOfNetworkId) throws AbiException, RemoteException;

	public java.util.List getRoadsOfRegion(int regionId,
			int typeOfNetworkId) throws AbiException, RemoteException;

	public java.util.List getRoadsOfQuarter(int regionId,
			int typeOfNetworkId, boolean addIssueConfigRoad)
			throws AbiException, RemoteException;

	public java.util.List getRoadsOfQuarter(int regionId, int typeOfNetworkId)
			throws AbiException, RemoteException;

	public java.util.List getRoadsOfVillage(int villageId,
			int typeOfNetworkId, boolean addIssueConfigRoad)
			throws AbiException, RemoteException;

	public java.util.List getRoadsOfVillage(int villageId, int typeOfNetworkId)
			throws AbiException, RemoteException;

}
