/*
 * Stand-in for the Toska CRM's EJB remote interface VPNOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.core;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

import com.sysabex.toska.dao.DataAccessException;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.vpn.VPNAccessInfo;
import com.sysabex.toska.model.vpn.VPNLookUpValue;
import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.NumberingPlanItem;
import com.sysabex.vpn.model.User;
import com.sysabex.vpn.model.UserGroup;
import com.sysabex.vpn.model.VPNException;

public interface VPNOperations extends EJBObject {

	UserGroup addCompany(UserGroup group, VPNAccessInfo access) throws RemoteException, ToskaException, VPNException;

	int addCustomer(String groupReferenceId, long customerId, VPNAccessInfo access) throws RemoteException, ToskaException, VPNException;

	Company addHolding(Company holding, VPNAccessInfo access) throws RemoteException, ToskaException, VPNException;

	User addUser(User user, int attachCode, int tmCode, String tamTboCode, VPNAccessInfo access) throws RemoteException, ToskaException, VPNException;

	String checkGSM(String msisdn) throws RemoteException, ToskaException, VPNException;

	Integer checkUniquePrivateNumber(String groupReferenceId, String privateNumber) throws RemoteException, ToskaException, VPNException;

	int deleteUser(User user, int tmCode, String tamTboCode, VPNAccessInfo access, int reason) throws RemoteException, ToskaException, VPNException;

	UserGroup[] getHoldingCompanyList(String holdingReferenceId, long customerId, long productId) throws RemoteException, ToskaException, VPNException;

	Company getHoldingInfo1DbOnly(long customerId) throws RemoteException, ToskaException, VPNException;

	Company getHoldingInfo2(String referenceId) throws RemoteException, ToskaException, VPNException;

	String getParameter(String code) throws RemoteException, ToskaException, VPNException;

	int getTspId(String msisdn) throws RemoteException, VPNException, DataAccessException;

	User getUserFromTelNo(String msisdn) throws RemoteException, ToskaException, VPNException;

	List getUserGroups(long customerId) throws RemoteException, ToskaException, VPNException;

	VPNLookUpValue[] getVPNParams(String code) throws RemoteException, ToskaException, VPNException;

	void insertOCSOperationLog(Object holdingReferenceId, String groupReferenceId, Object userReferenceId, Object stableKey, int operation,
			Object user, String description) throws RemoteException, ToskaException, VPNException;

	NumberingPlanItem queryNumberPlan(String groupReferenceId) throws RemoteException, ToskaException, VPNException;

	Company[] searchHolding(String name, String queryType) throws RemoteException, ToskaException, VPNException;

	User searchUserbyMsisdn(String msisdn, Object stableKey, Object tspId) throws RemoteException, ToskaException, VPNException;

	void updateUser(User oldUser, User newUser, int attachCode, VPNAccessInfo access) throws RemoteException, ToskaException, VPNException;
}
