package com.sysabex.abi.model;

import java.io.Serializable;

/**
 * Serializable bean for one tariff group: an id and description, minimum and maximum bounds for
 * sub-customer count and customer age, and a short toString.
 */
public class TariffGroup implements Serializable {

    private int grpId;
    private String groupDesc;
    /**
     * The four bounds are plain ints stored as given, and unset bounds read 0. No setter compares
     * a minimum with its maximum.
     */
    private int subCustomerMinLimit;
    private int subCustomerMaxLimit;
    private int minCustomerAge;
    private int maxCustomerAge;

    public int getGrpId() {
        return grpId;
    }

    public void setGrpId(int grpId) {
        this.grpId = grpId;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public int getSubCustomerMinLimit() {
        return subCustomerMinLimit;
    }

    public void setSubCustomerMinLimit(int subCustomerMinLimit) {
        this.subCustomerMinLimit = subCustomerMinLimit;
    }

    public int getSubCustomerMaxLimit() {
        return subCustomerMaxLimit;
    }

    public void setSubCustomerMaxLimit(int subCustomerMaxLimit) {
        this.subCustomerMaxLimit = subCustomerMaxLimit;
    }

    public int getMinCustomerAge() {
        return minCustomerAge;
    }

    public void setMinCustomerAge(int minCustomerAge) {
        this.minCustomerAge = minCustomerAge;
    }

    public int getMaxCustomerAge() {
        return maxCustomerAge;
    }

    public void setMaxCustomerAge(int mazCustomerAge) {
        this.maxCustomerAge = mazCustomerAge;
    }

    /**
     * Prints only the id and the description, labelling the description grpName; for example,
     * grpId 3 with groupDesc "Gold" gives "grpId: 3 grpName: Gold". The limit and age fields are
     * omitted.
     */
    @Override
	public String toString() {
        return new StringBuilder("grpId: ").append(grpId)
                .append(" grpName: ").append(groupDesc)
                .toString();
    }
}
