/*
 * Serializable holder pairing a GSM object with a list of contract history entries; the
 * constructor and setters store the references as given, and the no-argument constructor leaves
 * both null.
 */
package com.sysabex.abi.utils.portin;

import com.sysabex.toska.model.GSM;

import java.io.Serializable;
import java.util.List;

public class ContractHistoryInfo implements Serializable{

	private static final long serialVersionUID = 2484388828072401732L;

	private GSM gsm;

    /**
     * Raw List, so the element type is not checked at compile time.
     */
    private List contractHistory;

    public ContractHistoryInfo() {
    }

    public ContractHistoryInfo(GSM gsm, List contractHistory) {
        super();
        this.gsm = gsm;
        this.contractHistory = contractHistory;
    }

    public GSM getGsm() {
        return gsm;
    }

    public void setGsm(GSM gsm) {
        this.gsm = gsm;
    }

    public List getContractHistory() {
        return contractHistory;
    }

    public void setContractHistory(List contractHistory) {
        this.contractHistory = contractHistory;
    }

}
