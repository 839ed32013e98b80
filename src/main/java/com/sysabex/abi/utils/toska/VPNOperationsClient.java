/*
 * Thin static wrapper over the VPN EJB: each public method looks up the EJB through JNDI, forwards
 * its arguments unchanged and returns the EJB result. Any exception from the lookup or the call is
 * rethrown through AbiException.asAbiException. The three holding-company list methods lead to one
 * private call that takes a reference id, a customer id or a product id. The keys that are not
 * used are left null or zero.
 */
package com.sysabex.abi.utils.toska;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.core.VPNOperations;
import com.sysabex.toska.model.vpn.VPNAccessInfo;
import com.sysabex.toska.model.vpn.VPNLookUpValue;
import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.UserGroup;

import java.util.List;

import javax.naming.NamingException;

public final class VPNOperationsClient {

	private static final String JNDI_EJB = "VPNOperationsEJB";

	public static final int COL_WIDTH_USER_NAME = 30;

	public static final int COL_WIDTH_HOLDING_NAME = 999;

	public static final int COL_WIDTH_COMPANY_NAME = 999;

	public static final String PREFIX_USER_NAME = "ABI-";

	private VPNOperationsClient() {
		throw new AssertionError();
	}

	/**
	 * Performs a new JNDI lookup on every call; no instance is cached.
	 */
	public static VPNOperations getVpnOperationsEjb() throws AbiException {
		try {
			return (VPNOperations) AbiConnectionHelper.getToskaEJB(JNDI_EJB);
		} catch (NamingException e) {
			throw AbiException.asAbiException(e);
		}
	}

	public static UserGroup addCompany(UserGroup userGroup, VPNAccessInfo vpnAccessInfo) throws AbiException {
		try {
			return getVpnOperationsEjb().addCompany(userGroup, vpnAccessInfo);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	public static Company addHolding(Company company, VPNAccessInfo vpnAccessInfo) throws AbiException {
		try {
			return getVpnOperationsEjb().addHolding(company, vpnAccessInfo);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	public static Company getHoldingInfo1DbOnly(long ncst) throws AbiException {
		try {
			return getVpnOperationsEjb().getHoldingInfo1DbOnly(ncst);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	/**
	 * Searches by reference id only, with both numeric ids set to 0.
	 */
	public static UserGroup[] getHoldingCompanyList(String companyReferenceId) throws AbiException {
		return getHoldingCompanyList(companyReferenceId, 0L, 0L);
	}

	public static UserGroup[] getHoldingCompanyListViaNcst(long ncst) throws AbiException {
		return getHoldingCompanyList(null, ncst, 0L);
	}

	public static UserGroup[] getHoldingCompanyListViaNprd(long nprd) throws AbiException {
		return getHoldingCompanyList(null, 0L, nprd);
	}

	/**
	 * Each public caller fills exactly one key and passes the others as null or 0L.
	 */
	private static UserGroup[] getHoldingCompanyList(String companyReferenceId, long ncst, long nprd) throws AbiException {
		try {
			return getVpnOperationsEjb().getHoldingCompanyList(companyReferenceId, ncst, nprd);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	public static String checkGsm(String msisdn) throws AbiException {
		try {
			return getVpnOperationsEjb().checkGSM(msisdn);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	public static VPNLookUpValue[] getVPNParams(String code) throws AbiException {
		try {
			return getVpnOperationsEjb().getVPNParams(code);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	public static Company[] searchHolding(String companyName, String queryType) throws AbiException {
		try {
			return getVpnOperationsEjb().searchHolding(companyName, queryType);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	public static int addCustomer(String userGroupReferenceId, long ncst, VPNAccessInfo vpnAccessInfo) throws AbiException {
		try {
			return getVpnOperationsEjb().addCustomer(userGroupReferenceId, ncst, vpnAccessInfo);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	/**
	 * Returns a raw List whose element type is decided by the EJB.
	 */
	public static List getUserGroups(long ncst) throws AbiException {
		try {
			return getVpnOperationsEjb().getUserGroups(ncst);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}
}
