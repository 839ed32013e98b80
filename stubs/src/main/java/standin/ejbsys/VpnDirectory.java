/*
 * Shared state of the mobile VPN platform's stand-ins (no outside class): the one VPN directory of
 * holdings, the companies (user groups) under them and their users, kept as the VPN platform's own
 * model objects (com.sysabex.vpn.model). Every answer is a copy, as a remote call would give, so a
 * caller changes the directory only through its update methods. The Toska-hosted VPN operations
 * stand-in and the VPN server's user operations stand-in both work on it.
 */
package standin.ejbsys;

import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.OcsSet;
import com.sysabex.vpn.model.User;
import com.sysabex.vpn.model.UserGroup;
import com.sysabex.vpn.model.VPNException;
import com.sysabex.vpn.model.VPNNumber;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class VpnDirectory {

	/** The barring lists every company has. */
	public static final Set<String> STANDARD_OCS_LISTS = new HashSet<String>(Arrays.asList("Tanımsız", "SSIARA", "SSIVESBARA",
			"TTNARA", "STTNVESBARA", "TOVESBARA", "TOARAVESBARAMA"));
	public static final String UNDEFINED_LIST = "Tanımsız";

	private static final AtomicLong IDS = new AtomicLong(100);
	private static final Map<String, Company> HOLDINGS = new LinkedHashMap<String, Company>();
	private static final Map<String, UserGroup> GROUPS = new LinkedHashMap<String, UserGroup>();
	private static final Map<String, User> USERS = new LinkedHashMap<String, User>();

	private VpnDirectory() {
	}

	/** Adds a holding; it gets its reference id, stable key and TSP id here. */
	public static synchronized Company addHolding(Company holding) throws VPNException {
		if (holding.getName() == null || holding.getName().trim().length() == 0) {
			throw new VPNException("A holding needs a name");
		}
		for (Company c : HOLDINGS.values()) {
			if (c.getName().equalsIgnoreCase(holding.getName().trim())) {
				throw new VPNException("Holding " + holding.getName() + " already exists (" + c.getReferenceId() + ")");
			}
		}
		Company stored = copy(holding);
		long id = IDS.incrementAndGet();
		stored.setReferenceId("H" + id);
		stored.setStableKey(id);
		stored.setTspId((int) id);
		HOLDINGS.put(stored.getReferenceId(), stored);
		return copy(stored);
	}

	/** Adds a company (user group) under the holding its company field names. */
	public static synchronized UserGroup addCompany(UserGroup group) throws VPNException {
		Company holding = group.getCompany() == null ? null : HOLDINGS.get(group.getCompany().getReferenceId());
		if (holding == null) {
			throw new VPNException("No holding " + (group.getCompany() == null ? null : group.getCompany().getReferenceId()));
		}
		for (UserGroup g : GROUPS.values()) {
			if (g.getCompany().getReferenceId().equals(holding.getReferenceId()) && g.getName() != null && g.getName().equalsIgnoreCase(group.getName())) {
				throw new VPNException("Company " + group.getName() + " already exists under " + holding.getReferenceId());
			}
		}
		UserGroup stored = copy(group);
		stored.setReferenceId("G" + IDS.incrementAndGet());
		stored.setCompany(holding);
		GROUPS.put(stored.getReferenceId(), stored);
		return copy(stored);
	}

	/** Adds a user to the group its userGroup field names; its MSISDN is its first VPN number's destination. */
	public static synchronized User addUser(User user) throws VPNException {
		UserGroup group = user.getUserGroup() == null ? null : GROUPS.get(user.getUserGroup().getReferenceId());
		if (group == null) {
			throw new VPNException("No user group " + (user.getUserGroup() == null ? null : user.getUserGroup().getReferenceId()));
		}
		VPNNumber number = firstNumber(user);
		if (number == null || number.getDestinationNumber() == null) {
			throw new VPNException("A user needs a VPN number");
		}
		if (findUser(number.getDestinationNumber()) != null) {
			throw new VPNException(number.getDestinationNumber() + " is already a VPN user");
		}
		if (countPrivateNumber(group.getReferenceId(), number.getPrivateNumber()) > 0) {
			throw new VPNException("Private number " + number.getPrivateNumber() + " is taken in " + group.getReferenceId());
		}
		User stored = copy(user);
		long id = IDS.incrementAndGet();
		stored.setReferenceId("U" + id);
		stored.setStableKey(id);
		stored.setUserGroup(group);
		if (stored.getOcsSet() == null) {
			OcsSet ocs = new OcsSet();
			ocs.setSelectedBarringList(UNDEFINED_LIST);
			ocs.setSelectedAllowingList(UNDEFINED_LIST);
			ocs.setSelectedRoamingList(UNDEFINED_LIST);
			stored.setOcsSet(ocs);
		}
		USERS.put(stored.getReferenceId(), stored);
		return copy(stored);
	}

	/** Replaces the stored user of the same reference id, keeping its group. */
	public static synchronized User updateUser(User user) throws VPNException {
		User stored = USERS.get(user.getReferenceId());
		if (stored == null) {
			throw new VPNException("No VPN user " + user.getReferenceId());
		}
		User updated = copy(user);
		updated.setUserGroup(stored.getUserGroup());
		updated.setStableKey(stored.getStableKey());
		USERS.put(updated.getReferenceId(), updated);
		return copy(updated);
	}

	public static synchronized User deleteUser(String msisdn) throws VPNException {
		User stored = findUser(msisdn);
		if (stored == null) {
			throw new VPNException(msisdn + " is not a VPN user");
		}
		USERS.remove(stored.getReferenceId());
		return copy(stored);
	}

	/**
	 * Switches the holding's outgoing call screening (the platform's own setting, made by its
	 * operators, not through the CRM) on or off; its companies and users see it at once.
	 */
	public static synchronized void setOutgoingCallScreening(String holdingReferenceId, boolean on) throws VPNException {
		Company c = HOLDINGS.get(holdingReferenceId);
		if (c == null) {
			throw new VPNException("No holding " + holdingReferenceId);
		}
		try {
			java.lang.reflect.Field field = Company.class.getDeclaredField("outgoingCallScreening");
			field.setAccessible(true);
			field.setBoolean(c, on);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static synchronized Company holding(String referenceId) {
		Company c = HOLDINGS.get(referenceId);
		return c == null ? null : copy(c);
	}

	/** Holdings whose name contains the text, ignoring case. */
	public static synchronized List<Company> searchHoldings(String name) {
		List<Company> result = new ArrayList<Company>();
		for (Company c : HOLDINGS.values()) {
			if (name == null || c.getName().toLowerCase().contains(name.toLowerCase())) {
				result.add(copy(c));
			}
		}
		return result;
	}

	public static synchronized UserGroup group(String referenceId) {
		UserGroup g = GROUPS.get(referenceId);
		return g == null ? null : copy(g);
	}

	public static synchronized List<UserGroup> groupsOf(String holdingReferenceId) {
		List<UserGroup> result = new ArrayList<UserGroup>();
		for (UserGroup g : GROUPS.values()) {
			if (g.getCompany().getReferenceId().equals(holdingReferenceId)) {
				result.add(copy(g));
			}
		}
		return result;
	}

	/** The VPN user of the MSISDN; with a TSP id above 0, only under the holding of that TSP id. */
	public static synchronized User user(String msisdn, int tspId) {
		User u = findUser(msisdn);
		if (u == null || (tspId > 0 && u.getUserGroup().getCompany().getTspId() != tspId)) {
			return null;
		}
		return copy(u);
	}

	/** The TSP id of the holding the MSISDN's VPN user is under, or 0. */
	public static synchronized int tspIdOf(String msisdn) {
		User u = findUser(msisdn);
		return u == null ? 0 : u.getUserGroup().getCompany().getTspId();
	}

	public static synchronized int countPrivateNumber(String groupReferenceId, String privateNumber) {
		int count = 0;
		for (User u : USERS.values()) {
			if (u.getUserGroup().getReferenceId().equals(groupReferenceId) && u.getVpnNumbers() != null) {
				for (Object n : u.getVpnNumbers()) {
					if (privateNumber != null && privateNumber.equals(((VPNNumber) n).getPrivateNumber())) {
						count++;
					}
				}
			}
		}
		return count;
	}

	/** Fails unless the list is a standard one. */
	public static void checkOcsList(User user, String listName) throws VPNException {
		if (listName != null && !STANDARD_OCS_LISTS.contains(listName)) {
			throw new VPNException("List " + listName + " is not defined for holding " + user.getUserGroup().getCompany().getReferenceId());
		}
	}

	/** The stored user itself (not a copy), or null. */
	static User findUser(String msisdn) {
		if (msisdn == null) {
			return null;
		}
		String wanted = Lines.normalize(msisdn);
		for (User u : USERS.values()) {
			VPNNumber n = firstNumber(u);
			if (n != null && n.getDestinationNumber() != null && Lines.normalize(n.getDestinationNumber()).equals(wanted)) {
				return u;
			}
		}
		return null;
	}

	private static VPNNumber firstNumber(User u) {
		return u.getVpnNumbers() == null || u.getVpnNumbers().isEmpty() ? null : (VPNNumber) u.getVpnNumbers().get(0);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Serializable> T copy(T object) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
