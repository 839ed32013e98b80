/*
 * Stand-in for the mobile VPN platform's user operations bean (outside code, served by the VPN
 * server): reads VPN users and changes their outgoing-call-screening lists in the shared VPN
 * directory (standin.ejbsys.VpnDirectory). A barring list must be a standard one.
 */
package com.sysabex.vpn.ejb;

import com.sysabex.vpn.model.OcsSet;
import com.sysabex.vpn.model.User;
import com.sysabex.vpn.model.VPNException;
import com.sysabex.vpn.model.VPNNumber;

import standin.ejbsys.VpnDirectory;

public class UserOperationsBean {

	public User searchUserbyMsisdnWithoutCheck(String msisdn, int tspId) {
		return VpnDirectory.user(msisdn, tspId);
	}

	public void updateOCSList(String listType, String listName, User user) throws VPNException {
		User stored = VpnDirectory.user(number(user), 0);
		if (stored == null) {
			throw new VPNException("No VPN user " + user.getReferenceId());
		}
		if (!stored.isOutgoingCallScreening()) {
			throw new VPNException("Outgoing call screening is off for " + stored.getReferenceId());
		}
		VpnDirectory.checkOcsList(stored, listName);
		OcsSet ocs = stored.getOcsSet() == null ? new OcsSet() : stored.getOcsSet();
		if ("BARRING".equals(listType)) {
			ocs.setSelectedBarringList(listName);
		} else if ("ALLOWING".equals(listType)) {
			ocs.setSelectedAllowingList(listName);
		} else if ("ROAMING".equals(listType)) {
			ocs.setSelectedRoamingList(listName);
		} else {
			throw new VPNException("Unknown list type " + listType);
		}
		stored.setOcsSet(ocs);
		VpnDirectory.updateUser(stored);
	}

	public void updateOcsSet(User oldUser, User newUser) throws VPNException {
		User stored = VpnDirectory.user(number(newUser), 0);
		if (stored == null || !stored.getReferenceId().equals(newUser.getReferenceId())) {
			throw new VPNException("No VPN user " + newUser.getReferenceId());
		}
		String storedList = stored.getOcsSet() == null ? null : stored.getOcsSet().getSelectedBarringList();
		String oldList = oldUser.getOcsSet() == null ? null : oldUser.getOcsSet().getSelectedBarringList();
		if (storedList == null ? oldList != null : !storedList.equals(oldList)) {
			throw new VPNException("VPN user " + stored.getReferenceId() + " was changed meanwhile (" + storedList + ")");
		}
		if (newUser.getOcsSet() != null) {
			VpnDirectory.checkOcsList(stored, newUser.getOcsSet().getSelectedBarringList());
		}
		stored.setOutgoingCallScreening(newUser.isOutgoingCallScreening());
		stored.setOcsSet(newUser.getOcsSet());
		VpnDirectory.updateUser(stored);
	}

	private static String number(User user) {
		return user.getVpnNumbers() == null || user.getVpnNumbers().isEmpty() ? null
				: ((VPNNumber) user.getVpnNumbers().get(0)).getDestinationNumber();
	}
}
