/*
 * Stores, for each call, the caller's code, user name and password together with the
 * digitalStandard flag, e-mail address and word. The class only keeps and returns these strings;
 * it checks neither the credentials nor that digitalStandard holds Y or N.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

/**
 * The calling institution's credentials and the standard subscription's own fields (application
 * type Y/N, e-mail, security word) that an institution-paid subscription is converted with.
 */
public class MobileSignatureHeader implements Serializable {

	private static final long serialVersionUID = 1L;

	private String thirdPartyCode;
	private String thirdPartyUserName;
	private String thirdPartyPassword;
	/**
	 * Any string is accepted here; Y and N are a convention that this class does not enforce.
	 */
	private String digitalStandard;
	private String emailAddress;
	private String word;

	public String getThirdPartyCode() {
		return thirdPartyCode;
	}

	public void setThirdPartyCode(String thirdPartyCode) {
		this.thirdPartyCode = thirdPartyCode;
	}

	public String getThirdPartyUserName() {
		return thirdPartyUserName;
	}

	public void setThirdPartyUserName(String thirdPartyUserName) {
		this.thirdPartyUserName = thirdPartyUserName;
	}

	public String getThirdPartyPassword() {
		return thirdPartyPassword;
	}

	public void setThirdPartyPassword(String thirdPartyPassword) {
		this.thirdPartyPassword = thirdPartyPassword;
	}

	public String getDigitalStandard() {
		return digitalStandard;
	}

	public void setDigitalStandard(String digitalStandard) {
		this.digitalStandard = digitalStandard;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
