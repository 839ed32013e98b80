package com.sysabex.abi.model;

import java.io.Serializable;

public class CustomerPreferences extends AbstractGenericModel implements Serializable {


	private static final long serialVersionUID = -4007265322681637531L;
	
	/**
	 * Reads 0 until set, so an unset preference looks the same as an explicit 0.
	 */
	private int dailyExtre;

	/**
	 * @return the dailyExtre
	 */
	public int getDailyExtre() {
		return dailyExtre;
	}

	/**
	 * @param dailyExtre the dailyExtre to set
	 */
	public void setDailyExtre(int dailyExtre) {
		this.dailyExtre = dailyExtre;
	}
}
