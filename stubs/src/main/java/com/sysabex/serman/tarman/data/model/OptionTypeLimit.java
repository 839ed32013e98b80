/*
 * Stand-in for the TARMAN tariff manager's option-type limit (outside code, served on the ATOM
 * server): how many options of one type a tariff takes.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;

public class OptionTypeLimit implements Serializable {

	private static final long serialVersionUID = 1L;

	private OptionType optionType;
	private Limit limit;

	public OptionType getOptionType() {
		return optionType;
	}

	public void setOptionType(OptionType optionType) {
		this.optionType = optionType;
	}

	public Limit getLimit() {
		return limit;
	}

	public void setLimit(Limit limit) {
		this.limit = limit;
	}
}
