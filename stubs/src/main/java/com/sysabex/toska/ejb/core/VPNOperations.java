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

	UserGroup addCompany(UserGroup group, VPNAccessInfo access) throws RemoteException, ToskaException;

	int addCustomer(String groupReferenceId, long customerId, VPNAccessInfo access) throws RemoteException, ToskaException;

	Company addHolding(Company holding, VPNAccessInfo access) throws RemoteException, ToskaException;

	User addUser(User user, int attachCode, int tmCode, String tamTboCode, VPNAccessInfo access) throws RemoteException, ToskaException;

	String checkGSM(String msisdn) throws RemoteException, ToskaException;

	Integer checkUniquePrivateNumber(String groupReferenceId, String privateNumber) throws RemoteException, ToskaException;

	int deleteUser(User user, int tmCode, String tamTboCode, VPNAccessInfo access, int reason) throws RemoteException, ToskaException;

	UserGroup[] getHoldingCompanyList(String holdingReferenceId, long customerId, long productId) throws RemoteException, ToskaException;

	Company getHoldingInfo1DbOnly(long customerId) throws RemoteException, ToskaException;

	Company getHoldingInfo2(String referenceId) throws RemoteException, ToskaException;

	String getParameter(String code) throws RemoteException, ToskaException;

	int getTspId(String msisdn) throws RemoteException, VPNException, DataAccessException;

	User getUserFromTelNo(String msisdn) throws RemoteException, ToskaException;

	List getUserGroups(long customerId) throws RemoteException, ToskaException;

	VPNLookUpValue[] getVPNParams(String code) throws RemoteException, ToskaException;

	void insertOCSOperationLog(Object holdingReferenceId, String groupReferenceId, Object userReferenceId, Object stableKey, int operation,
			Object user, String description) throws RemoteException, ToskaException;

	NumberingPlanItem queryNumberPlan(String groupReferenceId) throws RemoteException, ToskaException;

	Company[] searchHolding(String name, String queryType) throws RemoteException, ToskaException;

	User searchUserbyMsisdn(String msisdn, Object stableKey, Object tspId) throws RemoteException, ToskaException;

	void updateUser(User oldUser, User newUser, int attachCode, VPNAccessInfo access) throws RemoteException, ToskaException;
}
