package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Fields are filled one by one through setters. applyTrim strips surrounding whitespace from some
 * of the free-text fields in place.
 */
public class MimzaWSInputDO implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 5634004642708135974L;

	private String methodName;
	private String thirdPartyCode;
	private String thirdPartyUserName;
	private String thirdPartyPassword;
	private int requestType;
	private String firstName;
	private String lastName;
	private String birthplace;
	/**
	 * birthDate (a String) and dateOfBirth (a Date) are separate fields, and nothing here keeps
	 * them in step.
	 */
	private String birthDate;
	private String gsmNo;
	/**
	 * Reads 0 when never set. When this is 1 applyTrim trims one ID; otherwise it trims passportNo.
	 */
	private int nationality;
	private String tcID;
	private String passportNo;
	/**
	 * Never filled in automatically; it stays null until a caller sets it.
	 */
	private Date mimzaRequestDate;
	private String emailAddress;
	private String word;
	private String digitalStandard;
	private String subscriptionType;
	private String payerMsisdn;
	private String onlineActivation;
	private Date dateOfBirth;
	private String popCode;
	/**
	 * A String, not a boolean, and no set of allowed values is checked here.
	 */
	private String hasPayerMsisdn;

	/**
	 * @return the thirdPartyCode
	 */
	public String getThirdPartyCode() {
		return thirdPartyCode;
	}

	/**
	 * @param thirdPartyCode
	 *            the thirdPartyCode to set
	 */
	public void setThirdPartyCode(String thirdPartyCode) {
		this.thirdPartyCode = thirdPartyCode;
	}

	/**
	 * @return the thirdPartyUserName
	 */
	public String getThirdPartyUserName() {
		return thirdPartyUserName;
	}

	/**
	 * @param thirdPartyUserName
	 *            the thirdPartyUserName to set
	 */
	public void setThirdPartyUserName(String thirdPartyUserName) {
		this.thirdPartyUserName = thirdPartyUserName;
	}

	/**
	 * @return the requestType
	 */
	public int getRequestType() {
		return requestType;
	}

	/**
	 * @param requestType
	 *            the requestType to set
	 */
	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * @param firstName
	 *            the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * @param lastName
	 *            the lastName to set
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * @return the birthplace
	 */
	public String getBirthplace() {
		return birthplace;
	}

	/**
	 * @param birthplace
	 *            the birthplace to set
	 */
	public void setBirthplace(String birthplace) {
		this.birthplace = birthplace;
	}

	/**
	 * @return the gsmNo
	 */
	public String getGsmNo() {
		return gsmNo;
	}

	/**
	 * @param gsmNo
	 *            the gsmNo to set
	 */
	public void setGsmNo(String gsmNo) {
		this.gsmNo = gsmNo;
	}

	/**
	 * @return the tcID
	 */
	public String getTcID() {
		return tcID;
	}

	/**
	 * @param tcID
	 *            the tcID to set
	 */
	public void setTcID(String tcID) {
		this.tcID = tcID;
	}

	/**
	 * @return the passportNo
	 */
	public String getPassportNo() {
		return passportNo;
	}

	/**
	 * @param passportNo
	 *            the passportNo to set
	 */
	public void setPassportNo(String passportNo) {
		this.passportNo = passportNo;
	}

	/**
	 * @return the mimzaRequestDate
	 */
	public Date getMimzaRequestDate() {
		return mimzaRequestDate;
	}

	/**
	 * @param mimzaRequestDate
	 *            the mimzaRequestDate to set
	 */
	public void setMimzaRequestDate(Date mimzaRequestDate) {
		this.mimzaRequestDate = mimzaRequestDate;
	}

	/**
	 * @return the emailAddress
	 */
	public String getEmailAddress() {
		return emailAddress;
	}

	/**
	 * @param emailAddress
	 *            the emailAddress to set
	 */
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	/**
	 * @return the word
	 */
	public String getWord() {
		return word;
	}

	/**
	 * @param word
	 *            the word to set
	 */
	public void setWord(String word) {
		this.word = word;
	}

	/**
	 * @return the subscriptionType
	 */
	public String getSubscriptionType() {
		return subscriptionType;
	}

	/**
	 * @param subscriptionType
	 *            the subscriptionType to set
	 */
	public void setSubscriptionType(String subscriptionType) {
		this.subscriptionType = subscriptionType;
	}

	/**
	 * @return the nationality
	 */
	public int getNationality() {
		return nationality;
	}

	/**
	 * @param nationality
	 *            the nationality to set
	 */
	public void setNationality(int nationality) {
		this.nationality = nationality;
	}

	/**
	 * @return the birthDate
	 */
	public String getBirthDate() {
		return birthDate;
	}

	/**
	 * @param birthDate
	 *            the birthDate to set
	 */
	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	/**
	 * @return the methodName
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * @param methodName
	 *            the methodName to set
	 */
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getPayerMsisdn() {
		return payerMsisdn;
	}

	public void setPayerMsisdn(String payerMsisdn) {
		this.payerMsisdn = payerMsisdn;
	}

	public String getOnlineActivation() {
		return onlineActivation;
	}

	public void setOnlineActivation(String onlineActivation) {
		this.onlineActivation = onlineActivation;
	}

	public String getThirdPartyPassword() {
		return thirdPartyPassword;
	}

	public void setThirdPartyPassword(String thirdPartyPassword) {
		this.thirdPartyPassword = thirdPartyPassword;
	}

	/**
	 * @return the digitalStandard
	 */
	public String getDigitalStandard() {
		return digitalStandard;
	}

	/**
	 * @param digitalStandard
	 *            the digitalStandard to set
	 */
	public void setDigitalStandard(String digitalStandard) {
		this.digitalStandard = digitalStandard;
	}

	/**
	 * Trims in place, and null fields stay null. methodName, birthDate, digitalStandard,
	 * subscriptionType, payerMsisdn, onlineActivation, popCode and hasPayerMsisdn are left
	 * untouched, so their whitespace remains.
	 */
	public void applyTrim() {
		if (this.thirdPartyCode != null) {
			this.thirdPartyCode = this.thirdPartyCode.trim();
		}
		if (this.thirdPartyUserName != null) {
			this.thirdPartyUserName = this.thirdPartyUserName.trim();
		}
		// The password is trimmed like the other fields, so leading or trailing spaces are removed
		// from the stored value.
		if (this.thirdPartyPassword != null) {
			this.thirdPartyPassword = this.thirdPartyPassword.trim();
		}
		if (this.firstName != null) {
			this.firstName = this.firstName.trim();
		}
		if (this.lastName != null) {
			this.lastName = this.lastName.trim();
		}
		if (this.birthplace != null) {
			this.birthplace = this.birthplace.trim();
		}
		if (this.gsmNo != null) {
			this.gsmNo = this.gsmNo.trim();
		}
		if (this.emailAddress != null) {
			this.emailAddress = this.emailAddress.trim();
		}
		if (this.word != null) {
			this.word = this.word.trim();
		}

		// When nationality is 1, only one ID is trimmed: tcID if it is set, otherwise passportNo.
		// For other nationalities passportNo is trimmed and tcID keeps its original value.
		if (this.nationality == 1) {
			if (this.tcID != null) {
				this.tcID = this.tcID.trim();
			} else if (this.passportNo != null) {
				this.passportNo = this.passportNo.trim();
			}
		} else if (this.passportNo != null) {
			this.passportNo = this.passportNo.trim();
		}

	}

	/**
	 * @return the dateOfBirth
	 */
	public Date getDateOfBirth() {
		return dateOfBirth;
	}

	/**
	 * @param dateOfBirth
	 *            the dateOfBirth to set
	 */
	public void setDateOfBirth(Date dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getPopCode() {
		return popCode;
	}

	public void setPopCode(String popCode) {
		this.popCode = popCode;
	}

	/**
	 * A null password prints as null and any other value as four asterisks; every other field
	 * prints as stored.
	 */
	@Override
	public String toString() {
		// the password is masked so it never ends up in logs
		return "MimzaWSInputDO [birthDate=" + birthDate + ", birthplace=" + birthplace + ", dateOfBirth=" + dateOfBirth
				+ ", digitalStandard=" + digitalStandard + ", emailAddress=" + emailAddress + ", firstName="
				+ firstName + ", gsmNo=" + gsmNo + ", lastName=" + lastName + ", methodName=" + methodName
				+ ", mimzaRequestDate=" + mimzaRequestDate + ", nationality=" + nationality + ", onlineActivation="
				+ onlineActivation + ", passportNo=" + passportNo + ", payerMsisdn=" + payerMsisdn + ", popCode="
				+ popCode + ", requestType=" + requestType + ", subscriptionType=" + subscriptionType + ", tcID="
				+ tcID + ", thirdPartyCode=" + thirdPartyCode + ", thirdPartyPassword=" + (thirdPartyPassword == null ? null : "****")
				+ ", thirdPartyUserName=" + thirdPartyUserName + ", word=" + word + "]";
	}

	/**
	 * Kept as a String and set independently of payerMsisdn; nothing here derives one from the
	 * other.
	 */
	public String getHasPayerMsisdn() {
		return hasPayerMsisdn;
	}

	public void setHasPayerMsisdn(String hasPayerMsisdn) {
		this.hasPayerMsisdn = hasPayerMsisdn;
	}

}
