/*
 * Holds one record of dealer, channel-dealer, responsible-party and kcmEmployee text fields plus
 * an optional numeric reason id, adding them to what AbstractGenericModel supplies. Each accessor
 * reads or writes only its own field with no checks, so any order of setter calls gives the same
 * state.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class WpbxModel extends AbstractGenericModel implements Serializable {

	private static final long serialVersionUID = 8761662620371311240L;
	
	/**
	 * The two reason codes defined for empUnsubsReasonId are 0 and 1; its setter accepts any
	 * Integer, so keeping the id within these codes is up to callers.
	 */
	public static final int REASON_EMP_UNSUBS_CUSTOMER =  0;
	public static final int REASON_EMP_UNSUBS_MVPN =  1;

	private String dealerCode;
	
	private String dealerName;
	
	private String customerResponsible;
	
	private String kcmEmployee;
	
	private String channelDealerCode;
	
	private String channelDealerName;
	
	/**
	 * Boxed, so an unset reason stays null instead of defaulting to 0, which would read as
	 * REASON_EMP_UNSUBS_CUSTOMER.
	 */
	private Integer empUnsubsReasonId;

	public String getDealerCode() {
		return dealerCode;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getCustomerResponsible() {
		return customerResponsible;
	}

	public void setCustomerResponsible(String customerResponsible) {
		this.customerResponsible = customerResponsible;
	}

	public String getKcmEmployee() {
		return kcmEmployee;
	}

	public void setKcmEmployee(String kcmEmployee) {
		this.kcmEmployee = kcmEmployee;
	}

	public String getChannelDealerCode() {
		return channelDealerCode;
	}

	public void setChannelDealerCode(String channelDealerCode) {
		this.channelDealerCode = channelDealerCode;
	}

	public String getChannelDealerName() {
		return channelDealerName;
	}

	public void setChannelDealerName(String channelDealerName) {
		this.channelDealerName = channelDealerName;
	}

	public Integer getEmpUnsubsReasonId() {
		return empUnsubsReasonId;
	}

	public void setEmpUnsubsReasonId(Integer empUnsubsReasonId) {
		this.empUnsubsReasonId = empUnsubsReasonId;
	}
}
