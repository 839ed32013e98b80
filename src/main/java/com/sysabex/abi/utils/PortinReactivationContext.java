/*
 * Holds, in one serializable object, the state gathered for a port-in reactivation: the last
 * contract history element, the reactivation, comet-offer and in-date-range flags, the order, the
 * field tracking array, the GSM, the market and a has-contract-history flag. Constructors set only
 * the history element and the first two flags, and everything else is filled through setters. No
 * method reads or checks another field, so callers must keep the values consistent.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.model.FieldTracking;
import com.sysabex.abi.model.Market;
import com.sysabex.abi.model.Order;
import com.sysabex.toska.model.ContractHistory;
import com.sysabex.toska.model.GSM;

import java.io.Serializable;

/**
 * Portin entegrasyonu icin context'i tutar.
 */
public class PortinReactivationContext implements Serializable {
	/**
	 * Fixed serial version; changing it makes instances serialized with this value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1425194517914521692L;
	private ContractHistory lastContractHistoryElement;
	private boolean reactivation;
	private boolean cometOffer;
	private Order order;
	private boolean inDateRange;
	private FieldTracking[] fieldTracking;
	private GSM gsm;
	private Market market;
	private boolean hasContractHistory;

	/**
	 * Delegates to the three-argument constructor with cometOffer set to false.
	 */
	public PortinReactivationContext(ContractHistory lastElement, boolean isReactivation) {
		this(lastElement, isReactivation, false);
	}

	public PortinReactivationContext(ContractHistory lastElement, boolean isReactivation, boolean hasCometOffer) {
		lastContractHistoryElement = lastElement;
		reactivation = isReactivation;
		cometOffer = hasCometOffer;
	}

	/**
	 * Sets only the reactivation flag; the history element, order and all other references stay
	 * null.
	 */
	public PortinReactivationContext(boolean b) {
		reactivation = b;
	}

	/**
	 * Leaves every boolean false and every reference null until the setters run.
	 */
	public PortinReactivationContext() {
	}

	public ContractHistory getLastContractHistoryElement() {
		return lastContractHistoryElement;
	}

	public void setLastContractHistoryElement(ContractHistory lastContractHistoryElement) {
		this.lastContractHistoryElement = lastContractHistoryElement;
	}

	public boolean isReactivation() {
		return reactivation;
	}

	public void setReactivation(boolean reactivation) {
		this.reactivation = reactivation;
	}

	public boolean getCometOffer() {
		return cometOffer;
	}

	public void setCometOffer(boolean cometOffer) {
		this.cometOffer = cometOffer;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public Order getOrder() {
		return order;
	}

	public void setInDateRange(boolean inDateRange) {
		this.inDateRange = inDateRange;
	}

	public boolean getInDateRange() {
		return inDateRange;
	}

	/**
	 * Stores the caller's array reference as is, so later changes to that array show through
	 * getFieldTracking.
	 */
	public void setFieldTracking(FieldTracking[] fieldTracking) {
		this.fieldTracking = fieldTracking;
	}

	public FieldTracking[] getFieldTracking() {
		return fieldTracking;
	}

	public void setGsm(GSM gsm) {
		this.gsm = gsm;
	}

	public GSM getGsm() {
		return gsm;
	}

	public Market getMarket() {
		return market;
	}

	public void setMarket(Market market) {
		this.market = market;
	}

	/**
	 * Set independently of lastContractHistoryElement; nothing here derives one from the other.
	 */
	public boolean isHasContractHistory() {
		return hasContractHistory;
	}
	
	public void setHasContractHistory(boolean hasContractHistory) {
		this.hasContractHistory = hasContractHistory;
	}
}
