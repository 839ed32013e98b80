/*
 * Stand-in for the Toska CRM's VPNOperations EJB (outside code, not served anywhere): holdings,
 * companies (user groups) and users of the mobile VPN, kept in the shared VPN directory
 * (standin.ejbsys.VpnDirectory); a holding belongs to the CRM customer its customer identifier
 * names, or that a company of it was tied to (addCustomer). Parameters and look-up values come from toska.properties ("vpn.parameter.<code>",
 * "vpn.lookup.<code> = value,value*,..." with * marking the default).
 */
package standin.toska;

import java.util.ArrayList;
import java.util.List;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.vpn.VPNAccessInfo;
import com.sysabex.toska.model.vpn.VPNLookUpValue;
import com.sysabex.toska.util.ToskaConfigurator;
import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.NumberingPlanItem;
import com.sysabex.vpn.model.User;
import com.sysabex.vpn.model.UserGroup;
import com.sysabex.vpn.model.VPNException;

import standin.SubscriberStore;
import standin.ejbsys.VpnDirectory;

public class VPNOperationsBean {

	static final String NO_DATA = "VE0002";

	public UserGroup addCompany(UserGroup group, VPNAccessInfo access) throws ToskaException {
		try {
			return VpnDirectory.addCompany(VpnDirectory.copy(group));
		} catch (VPNException e) {
			throw new ToskaException(e);
		}
	}

	/** Ties the company (user group) to the CRM customer; 1 when done. */
	public int addCustomer(String groupReferenceId, long customerId, VPNAccessInfo access) throws ToskaException {
		if (VpnDirectory.group(groupReferenceId) == null) {
			throw new ToskaException(0, NO_DATA + ": no VPN company " + groupReferenceId);
		}
		ToskaStore.record("vpnCustomer", groupReferenceId + ":" + customerId);
		return 1;
	}

	public Company addHolding(Company holding, VPNAccessInfo access) throws ToskaException {
		try {
			return VpnDirectory.addHolding(VpnDirectory.copy(holding));
		} catch (VPNException e) {
			throw new ToskaException(e);
		}
	}

	public User addUser(User user, int attachCode, int tmCode, String tamTboCode, VPNAccessInfo access) throws ToskaException {
		try {
			User added = VpnDirectory.addUser(VpnDirectory.copy(user));
			mvpnSubscription(((com.sysabex.vpn.model.VPNNumber) added.getVpnNumbers().get(0)).getDestinationNumber(), true);
			return added;
		} catch (VPNException e) {
			throw new ToskaException(e);
		}
	}

	/** Empty when the number may join a VPN; fails when it is not a product or already a VPN user. */
	public String checkGSM(String msisdn) throws ToskaException {
		ToskaStore.contractOfMsisdn(msisdn);
		if (VpnDirectory.user(msisdn, 0) != null) {
			throw new ToskaException(0, msisdn + " is already a VPN user");
		}
		return "";
	}

	/** How many users of the company have the private number (0 when it is free). */
	public Integer checkUniquePrivateNumber(String groupReferenceId, String privateNumber) {
		return Integer.valueOf(VpnDirectory.countPrivateNumber(groupReferenceId, privateNumber));
	}

	/** Removes the user of the number; 0 when removed (the code takes any other result as a failure). */
	public int deleteUser(User user, int tmCode, String tamTboCode, VPNAccessInfo access, int reason) throws ToskaException {
		try {
			VpnDirectory.deleteUser(((com.sysabex.vpn.model.VPNNumber) user.getVpnNumbers().get(0)).getDestinationNumber());
			mvpnSubscription(((com.sysabex.vpn.model.VPNNumber) user.getVpnNumbers().get(0)).getDestinationNumber(), false);
		} catch (VPNException e) {
			throw new ToskaException(e);
		}
		return 0;
	}

	/** The companies of a holding, given by reference id, by its customer, or by a product of its customer. */
	public UserGroup[] getHoldingCompanyList(String holdingReferenceId, long customerId, long productId) throws ToskaException {
		Company holding;
		if (holdingReferenceId != null) {
			holding = VpnDirectory.holding(holdingReferenceId);
		} else if (customerId > 0) {
			holding = getHoldingInfo1DbOnly(customerId);
		} else {
			SubscriberStore.Contract contract = ToskaStore.contractOfProduct(productId);
			Long customer = ToskaStore.crmCustomerId(contract);
			holding = getHoldingInfo1DbOnly(customer == null ? 0 : customer.longValue());
		}
		if (holding == null) {
			throw new ToskaException(0, NO_DATA + ": no VPN holding " + holdingReferenceId);
		}
		List<UserGroup> groups = VpnDirectory.groupsOf(holding.getReferenceId());
		return groups.toArray(new UserGroup[groups.size()]);
	}

	/** The holding of the CRM customer: named by its customer identifier, or of a company tied to the customer. */
	public Company getHoldingInfo1DbOnly(long customerId) throws ToskaException {
		for (Company holding : VpnDirectory.searchHoldings("")) {
			if (String.valueOf(customerId).equals(holding.getCustomerIdentifier())) {
				return holding;
			}
		}
		for (Object link : ToskaStore.records("vpnCustomer")) {
			String[] groupAndCustomer = String.valueOf(link).split(":");
			UserGroup group = VpnDirectory.group(groupAndCustomer[0]);
			if (groupAndCustomer[1].equals(String.valueOf(customerId)) && group != null) {
				return VpnDirectory.holding(group.getCompany().getReferenceId());
			}
		}
		throw new ToskaException(0, NO_DATA + ": no VPN holding of customer " + customerId);
	}

	public Company getHoldingInfo2(String referenceId) throws ToskaException {
		Company holding = VpnDirectory.holding(referenceId);
		if (holding == null) {
			throw new ToskaException(0, NO_DATA + ": no VPN holding " + referenceId);
		}
		return holding;
	}

	public String getParameter(String code) throws ToskaException {
		String value = ToskaConfigurator.getProperty("vpn.parameter." + code);
		if (value == null) {
			throw new ToskaException(0, NO_DATA + ": no VPN parameter " + code);
		}
		return value;
	}

	public int getTspId(String msisdn) {
		return VpnDirectory.tspIdOf(msisdn);
	}

	public User getUserFromTelNo(String msisdn) throws ToskaException {
		User user = VpnDirectory.user(msisdn, 0);
		if (user == null) {
			throw new ToskaException(0, NO_DATA + ": no VPN user " + msisdn);
		}
		return user;
	}

	/** The companies of the CRM customer's holding; none when it has no holding. */
	public List getUserGroups(long customerId) {
		try {
			return VpnDirectory.groupsOf(getHoldingInfo1DbOnly(customerId).getReferenceId());
		} catch (ToskaException e) {
			return new ArrayList<UserGroup>();
		}
	}

	public VPNLookUpValue[] getVPNParams(String code) throws ToskaException {
		String values = ToskaConfigurator.getProperty("vpn.lookup." + code);
		if (values == null) {
			throw new ToskaException(0, NO_DATA + ": no VPN look-up values " + code);
		}
		String[] items = values.split(",");
		VPNLookUpValue[] answer = new VPNLookUpValue[items.length];
		for (int i = 0; i < items.length; i++) {
			String item = items[i].trim();
			answer[i] = new VPNLookUpValue();
			answer[i].setDefault(item.endsWith("*"));
			answer[i].setValue(item.endsWith("*") ? item.substring(0, item.length() - 1) : item);
		}
		return answer;
	}

	public void insertOCSOperationLog(Object holdingReferenceId, String groupReferenceId, Object userReferenceId, Object stableKey, int operation,
			Object user, String description) {
		ToskaStore.record("vpnOcsLog", holdingReferenceId + ":" + groupReferenceId + ":" + userReferenceId + ":" + operation + ":" + description);
	}

	public NumberingPlanItem queryNumberPlan(String groupReferenceId) throws ToskaException {
		UserGroup group = VpnDirectory.group(groupReferenceId);
		if (group == null || group.getNumberPlanItem() == null) {
			throw new ToskaException(0, NO_DATA + ": no numbering plan of VPN company " + groupReferenceId);
		}
		return group.getNumberPlanItem();
	}

	/** Holdings by name: query type "T" the whole name, any other a part of it. */
	public Company[] searchHolding(String name, String queryType) throws ToskaException {
		List<Company> found = new ArrayList<Company>();
		for (Company holding : VpnDirectory.searchHoldings(name)) {
			if (!"T".equals(queryType) || holding.getName().equalsIgnoreCase(name)) {
				found.add(holding);
			}
		}
		if (found.isEmpty()) {
			throw new ToskaException(0, NO_DATA + ": no VPN holding named " + name);
		}
		return found.toArray(new Company[found.size()]);
	}

	public User searchUserbyMsisdn(String msisdn, Object stableKey, Object tspId) throws ToskaException {
		User user = VpnDirectory.user(msisdn, tspId instanceof Number ? ((Number) tspId).intValue() : 0);
		if (user == null) {
			throw new ToskaException(0, NO_DATA + ": no VPN user " + msisdn);
		}
		return user;
	}

	public void updateUser(User oldUser, User newUser, int attachCode, VPNAccessInfo access) throws ToskaException {
		User stored = VpnDirectory.user(((com.sysabex.vpn.model.VPNNumber) oldUser.getVpnNumbers().get(0)).getDestinationNumber(), 0);
		if (stored == null || !stored.getReferenceId().equals(newUser.getReferenceId())) {
			throw new ToskaException(0, NO_DATA + ": no VPN user " + newUser.getReferenceId());
		}
		try {
			VpnDirectory.updateUser(VpnDirectory.copy(newUser));
		} catch (VPNException e) {
			throw new ToskaException(e);
		}
	}

	/**
	 * The CRM's own record of a line's mobile VPN subscription (offering 53) in its database (the
	 * "qdb" data source): opened when the line becomes a VPN user, closed when it leaves.
	 */
	static void mvpnSubscription(String msisdn, boolean open) throws ToskaException {
		try (java.sql.Connection conn = ((javax.sql.DataSource) new javax.naming.InitialContext().lookup("qdb")).getConnection()) {
			java.sql.PreparedStatement st;
			if (open) {
				SubscriberStore.Contract line = SubscriberStore.contractByMsisdn(msisdn);
				st = conn.prepareStatement("INSERT INTO QDB_SUBSCRIPTION (NSUBSCRIPTION_ID, NCST, VMSISDN, NTYPE_PRD, VDESCRIPTION, NSTATUS, DSTART_DATE)"
						+ " VALUES (SEQ_QDB_SUBSCRIPTION.NEXTVAL, ?, ?, 53, 'MVPN', 1, SYSDATE)");
				st.setObject(1, line == null ? null : ToskaStore.crmCustomerId(line));
				st.setString(2, msisdn);
			} else {
				st = conn.prepareStatement("UPDATE QDB_SUBSCRIPTION SET NSTATUS = 0, DEND_DATE = SYSDATE WHERE VMSISDN = ? AND NTYPE_PRD = 53 AND NSTATUS = 1");
				st.setString(1, msisdn);
			}
			st.executeUpdate();
			if (!conn.getAutoCommit()) {
				conn.commit();
			}
		} catch (Exception e) {
			throw new ToskaException(e);
		}
	}
}
