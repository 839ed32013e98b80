/*
 * Stand-in for the TARMAN tariff manager's tariff-change request (outside code, served on the ATOM
 * server): the line, the new tariff, its options and discounted numbers, the channel operation and
 * the user.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;
import java.util.List;

public class AtomPackage implements Serializable {

	private static final long serialVersionUID = 1L;

	private Contract contract;
	private String msisdn;
	private Tariff tariff;
	private AdvantagePackage advPkg;
	private List<DiscountedMsisdnGroup> discountedMsisdnGroups;
	private int chnOprId;
	private String userName;
	private boolean controlOnly;

	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public Tariff getTariff() {
		return tariff;
	}

	public void setTariff(Tariff tariff) {
		this.tariff = tariff;
	}

	public AdvantagePackage getAdvPkg() {
		return advPkg;
	}

	public void setAdvPkg(AdvantagePackage advPkg) {
		this.advPkg = advPkg;
	}

	public List<DiscountedMsisdnGroup> getDiscountedMsisdnGroups() {
		return discountedMsisdnGroups;
	}

	public void setDiscountedMsisdnGroups(List<DiscountedMsisdnGroup> discountedMsisdnGroups) {
		this.discountedMsisdnGroups = discountedMsisdnGroups;
	}

	public int getChnOprId() {
		return chnOprId;
	}

	public void setChnOprId(int chnOprId) {
		this.chnOprId = chnOprId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isControlOnly() {
		return controlOnly;
	}

	public void setControlOnly(boolean controlOnly) {
		this.controlOnly = controlOnly;
	}
}
