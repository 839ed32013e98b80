/*
 * Carries settings for one VPN request on top of AbstractGenericModel. These are barring and
 * allowing selections, request and stable keys, company and user group reference ids, a barring
 * list, an SMS string and an unsubscribe reason id. Equality and hashing depend only on the
 * selected allowing and barring lists, while toString shows only the two reference ids.
 */
package com.sysabex.abi.model;

public class VpnInfo extends AbstractGenericModel {
	private static final long serialVersionUID = 6243786755539719073L;
	
	private String selectedBarringList;
	private String selectedAllowingList;
	private String requestKey;
	private String companyReferenceId;
	private String userGroupReferenceId;
	private String vpnBarringList;
	private String sendSms;
	private Integer empUnsubsReasonId;
	private String stableKey;
	
	public String getStableKey() {
		return stableKey;
	}
	public void setStableKey(String stableKey) {
		this.stableKey = stableKey;
	}
	public String getSelectedBarringList() {
		return selectedBarringList;
	}
	public void setSelectedBarringList(String selectedBarringList) {
		this.selectedBarringList = selectedBarringList;
	}
	public String getSelectedAllowingList() {
		return selectedAllowingList;
	}
	public void setSelectedAllowingList(String selectedAllowingList) {
		this.selectedAllowingList = selectedAllowingList;
	}

	/**
	 * Combines the allowing-list hash, then the barring-list hash, with multiplier 31 and uses 0
	 * for null; with both null the result is 31 * (31 * 1 + 0) + 0 = 961. It reads the same two
	 * fields as equals, so equal objects always hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((this.selectedAllowingList == null) ? 0
						: this.selectedAllowingList.hashCode());
		result = prime
				* result
				+ ((this.selectedBarringList == null) ? 0
						: this.selectedBarringList.hashCode());
		return result;
	}

	/**
	 * Compares classes with getClass, so an instance of a subclass never equals a plain VpnInfo.
	 * Two objects that differ only in keys, reference ids or other fields still compare equal,
	 * which matters when they are kept in a HashSet or used as map keys.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		VpnInfo other = (VpnInfo) obj;
		if (this.selectedAllowingList == null) {
			if (other.selectedAllowingList != null)
				return false;
		} else if (!this.selectedAllowingList
				.equals(other.selectedAllowingList))
			return false;
		if (this.selectedBarringList == null) {
			if (other.selectedBarringList != null)
				return false;
		} else if (!this.selectedBarringList
				.equals(other.selectedBarringList))
			return false;
		return true;
	}
	public String getRequestKey() {
		return requestKey;
	}
	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}
	public String getCompanyReferenceId() {
		return companyReferenceId;
	}
	public void setCompanyReferenceId(String companyReferenceId) {
		this.companyReferenceId = companyReferenceId;
	}
	public String getUserGroupReferenceId() {
		return userGroupReferenceId;
	}
	public void setUserGroupReferenceId(String userGroupReferenceId) {
		this.userGroupReferenceId = userGroupReferenceId;
	}
	public String getVpnBarringList() {
		return vpnBarringList;
	}
	public void setVpnBarringList(String vpnBarringList) {
		this.vpnBarringList = vpnBarringList;
	}
	public String getSendSms() {
		return sendSms;
	}
	public void setSendSms(String sendSms) {
		this.sendSms = sendSms;
	}
	public Integer getEmpUnsubsReasonId() {
		return empUnsubsReasonId;
	}
	public void setEmpUnsubsReasonId(Integer empUnsubsReasonId) {
		this.empUnsubsReasonId = empUnsubsReasonId;
	}
	
	/**
	 * Shows only the two reference ids, for example "companyReferenceId=C1,
	 * userGroupReferenceId=null"; the list and key fields are omitted.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("companyReferenceId=");
		sb.append(companyReferenceId);
		sb.append(", userGroupReferenceId=");
		sb.append(userGroupReferenceId);

		return sb.toString();
	}
}
