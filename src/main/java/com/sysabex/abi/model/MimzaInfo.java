package com.sysabex.abi.model;

/**
 * The Integer fields stay null until set, but the int and boolean fields default to 0 and false,
 * so for those an unset value cannot be told apart from a real 0 or false.
 */
public class MimzaInfo extends AbstractGenericModel {

	private static final long serialVersionUID = -1636072430154195478L;

	private String certificateVendor;
	/**
	 * A nullable Integer, unlike companyId below, which is a primitive int and reads 0 when never
	 * set.
	 */
	private Integer contractedCompany;
	private boolean bankaNiyetExists;
	/**
	 * False is both the default and an explicit answer, so a record that was never checked reads
	 * as no match.
	 */
	private boolean mernisMatch;
	/**
	 * Reads 0 when never set, and no range of allowed values is checked here.
	 */
	private int niyetChannel;
	private String bankUserName;
	private String firstName;
	private String lastName;
	/**
	 * Kept as free text; nothing here parses it or checks its format.
	 */
	private String birthDate;
	private String birthPlace;
	/**
	 * The four per-field values and the total are set independently. Nothing computes the total
	 * from them or limits any of them to a range.
	 */
	private Integer firstNamePerc;
	private Integer lastNamePerc;
	private Integer birthDatePerc;
	private Integer birthPlacePerc;
	private Integer mernisTotalPerc;
	private int companyId;
	/**
	 * The contract number is text and the period an int; each is set on its own.
	 */
	private String mimzaContractNumber;
	/**
	 * Reads 0 when never set, and no unit or bound is enforced here.
	 */
	private int mimzaContractPeriod;
	private String popcode;
	private boolean eksikEvrak;
	/**
	 * Free text with no check against a fixed set of values.
	 */
	private String channelSubscriptionType;
	private boolean kamuSMSubscription;
	/**
	 * Stored exactly as given, with no format check or trimming.
	 */
	private String payerMsisdn;
	/**
	 * A String rather than a boolean, so any text is accepted as is.
	 */
	private String onlineActivation;

	public String getPopcode() {
		return popcode;
	}

	public void setPopcode(String popcode) {
		this.popcode = popcode;
	}

	/**
	 * @return the certificateVendor
	 */
	public String getCertificateVendor() {
		return certificateVendor;
	}

	/**
	 * @param certificateVendor
	 *            the certificateVendor to set
	 */
	public void setCertificateVendor(String certificateVendor) {
		this.certificateVendor = certificateVendor;
	}

	/**
	 * @return the contractedCompany
	 */
	public Integer getContractedCompany() {
		return contractedCompany;
	}

	/**
	 * @param contractedCompany
	 *            the contractedCompany to set
	 */
	public void setContractedCompany(Integer contractedCompany) {
		this.contractedCompany = contractedCompany;
	}

	/**
	 * @return the bankaNiyetExists
	 */
	public boolean isBankaNiyetExists() {
		return bankaNiyetExists;
	}

	/**
	 * @param bankaNiyetExists
	 *            the bankaNiyetExists to set
	 */
	public void setBankaNiyetExists(boolean bankaNiyetExists) {
		this.bankaNiyetExists = bankaNiyetExists;
	}

	/**
	 * @return the mernisMatch
	 */
	public boolean isMernisMatch() {
		return mernisMatch;
	}

	/**
	 * @param mernisMatch
	 *            the mernisMatch to set
	 */
	public void setMernisMatch(boolean mernisMatch) {
		this.mernisMatch = mernisMatch;
	}

	/**
	 * @return the niyetChannel
	 */
	public int getNiyetChannel() {
		return niyetChannel;
	}

	/**
	 * @param niyetChannel
	 *            the niyetChannel to set
	 */
	public void setNiyetChannel(int niyetChannel) {
		this.niyetChannel = niyetChannel;
	}

	/**
	 * @return the bankUserName
	 */
	public String getBankUserName() {
		return bankUserName;
	}

	/**
	 * @param bankUserName
	 *            the bankUserName to set
	 */
	public void setBankUserName(String bankUserName) {
		this.bankUserName = bankUserName;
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
	 * @return the birthPlace
	 */
	public String getBirthPlace() {
		return birthPlace;
	}

	/**
	 * @param birthPlace
	 *            the birthPlace to set
	 */
	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	/**
	 * @return the firstNamePerc
	 */
	public Integer getFirstNamePerc() {
		return firstNamePerc;
	}

	/**
	 * @param firstNamePerc
	 *            the firstNamePerc to set
	 */
	public void setFirstNamePerc(Integer firstNamePerc) {
		this.firstNamePerc = firstNamePerc;
	}

	/**
	 * @return the lastNamePerc
	 */
	public Integer getLastNamePerc() {
		return lastNamePerc;
	}

	/**
	 * @param lastNamePerc
	 *            the lastNamePerc to set
	 */
	public void setLastNamePerc(Integer lastNamePerc) {
		this.lastNamePerc = lastNamePerc;
	}

	/**
	 * @return the birthDatePerc
	 */
	public Integer getBirthDatePerc() {
		return birthDatePerc;
	}

	/**
	 * @param birthDatePerc
	 *            the birthDatePerc to set
	 */
	public void setBirthDatePerc(Integer birthDatePerc) {
		this.birthDatePerc = birthDatePerc;
	}

	/**
	 * @return the birthPlacePerc
	 */
	public Integer getBirthPlacePerc() {
		return birthPlacePerc;
	}

	/**
	 * @param birthPlacePerc
	 *            the birthPlacePerc to set
	 */
	public void setBirthPlacePerc(Integer birthPlacePerc) {
		this.birthPlacePerc = birthPlacePerc;
	}

	/**
	 * @return the mernisTotalPerc
	 */
	public Integer getMernisTotalPerc() {
		return mernisTotalPerc;
	}

	/**
	 * @param mernisTotalPerc
	 *            the mernisTotalPerc to set
	 */
	public void setMernisTotalPerc(Integer mernisTotalPerc) {
		this.mernisTotalPerc = mernisTotalPerc;
	}

	/**
	 * @return the companyId
	 */
	public int getCompanyId() {
		return companyId;
	}

	/**
	 * @param companyId
	 *            the companyId to set
	 */
	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	/**
	 * @return the mimzaContractNumber
	 */
	public String getMimzaContractNumber() {
		return mimzaContractNumber;
	}

	/**
	 * @param mimzaContractNumber
	 *            the mimzaContractNumber to set
	 */
	public void setMimzaContractNumber(String mimzaContractNumber) {
		this.mimzaContractNumber = mimzaContractNumber;
	}

	/**
	 * @return the mimzaContractPeriod
	 */
	public int getMimzaContractPeriod() {
		return mimzaContractPeriod;
	}

	/**
	 * @param mimzaContractPeriod
	 *            the mimzaContractPeriod to set
	 */
	public void setMimzaContractPeriod(int mimzaContractPeriod) {
		this.mimzaContractPeriod = mimzaContractPeriod;
	}

	/**
	 * @return the eksikEvrak
	 */
	public boolean isEksikEvrak() {
		return eksikEvrak;
	}

	/**
	 * @param eksikEvrak
	 *            the eksikEvrak to set
	 */
	public void setEksikEvrak(boolean eksikEvrak) {
		this.eksikEvrak = eksikEvrak;
	}

	/**
	 * @return the channelSubscriptionType
	 */
	public String getChannelSubscriptionType() {
		return channelSubscriptionType;
	}

	/**
	 * @param channelSubscriptionType
	 *            the channelSubscriptionType to set
	 */
	public void setChannelSubscriptionType(String channelSubscriptionType) {
		this.channelSubscriptionType = channelSubscriptionType;
	}

	/**
	 * @return the kamuSMSubscription
	 */
	public boolean isKamuSMSubscription() {
		return kamuSMSubscription;
	}

	/**
	 * @param kamuSMSubscription
	 *            the kamuSMSubscription to set
	 */
	public void setKamuSMSubscription(boolean kamuSMSubscription) {
		this.kamuSMSubscription = kamuSMSubscription;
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

}
