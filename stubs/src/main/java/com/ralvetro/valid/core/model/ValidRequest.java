/*
 * Stand-in for the VALID (CPCM) rule engine's request (outside code, served on the VALID server): the
 * calling user and the named parameters (RULE_ID, OFFER_ID, MSISDN, CITIZENNO, BIRTHDATE, ...).
 */
package com.ralvetro.valid.core.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class ValidRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private User user;
	private final Map<String, Object> parameters = new LinkedHashMap<String, Object>();

	public void setUser(User user) {
		this.user = user;
	}

	public void addParameter(String name, Object value) {
		parameters.put(name, value);
	}

	public Map<String, Object> getParameters() {
		return parameters;
	}
}
