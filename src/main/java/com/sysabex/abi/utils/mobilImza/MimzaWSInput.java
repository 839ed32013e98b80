/*
 * Carries the caller credentials, personal details, phone number and identity numbers of one
 * mobile signature web service request, as a serializable bean with a getter and a setter for each
 * field. applyTrim strips leading and trailing whitespace from most string fields in place,
 * choosing between tcID and passportNo by nationality. toString renders every field in declaration
 * order.
 */
package com.sysabex.abi.utils.mobilImza;

import java.io.Serializable;
import java.util.Date;

/**
 * <pre>
 * 
 *       @Description : Mobile Signature web service's input object.
 *       
 * </pre>
 */
public class MimzaWSInput implements Serializable {

    /**
     * Fixed value so serialized instances stay readable after compatible edits to the class;
     * changing it makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 5634004642708135974L;
    private String thirdPartyCode; 
    private String thirdPartyUserName;
    private String thirdPartyPassword;
    /**
     * Primitive, so it reads 0 when never set; applyTrim does not touch it.
     */
    private int requestType;
    private String firstName;
    private String lastName;
    private String birthplace;
    /**
     * Held as unparsed text and, unlike the other personal fields, left untrimmed by applyTrim.
     */
    private String birthDate;
    /**
     * Trimmed by applyTrim, but no length or digit check is made in this class.
     */
    private String gsmNo;
    /**
     * applyTrim treats 1 as a Turkish citizen; for any other value tcID is left as sent and
     * passportNo is trimmed.
     */
    private int nationality;
    private String tcID;
    private String passportNo;
    /**
     * The getter and setter pass the same Date object in and out without copying, so changing it
     * through either side changes this request's value.
     */
    private Date mimzaRequestDate;
    private String emailAddress;
    private String word;
    /**
     * Not trimmed by applyTrim, like hasPayerMsisdn below.
     */
    private String digitalStandard;
    private String hasPayerMsisdn;

    //Getters - Setters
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

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public String getGsmNo() {
        return gsmNo;
    }

    public void setGsmNo(String gsmNo) {
        this.gsmNo = gsmNo;
    }

    public String getTcID() {
        return tcID;
    }

    public void setTcID(String tcID) {
        this.tcID = tcID;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public Date getMimzaRequestDate() {
        return mimzaRequestDate;
    }

    public void setMimzaRequestDate(Date mimzaRequestDate) {
        this.mimzaRequestDate = mimzaRequestDate;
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

    public int getNationality() {
        return nationality;
    }

    public void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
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

    /**
     * <pre>
     * 
     *        @Description : Customer can send these parameters wrong, they may contain spaces!
     *          So this spaces are erased.
     * </pre>
     */
    public void applyTrim(){
        if (this.thirdPartyCode != null)
            this.thirdPartyCode = this.thirdPartyCode.trim();

        if (this.thirdPartyUserName != null)
            this.thirdPartyUserName = this.thirdPartyUserName.trim();

        if (this.thirdPartyPassword != null)
            this.thirdPartyPassword = this.thirdPartyPassword.trim();

        if (this.firstName != null)
            this.firstName = this.firstName.trim();

        if (this.lastName != null)
            this.lastName = this.lastName.trim();
        
        if (this.birthplace != null)
            this.birthplace = this.birthplace.trim();

        if (this.gsmNo != null)
            this.gsmNo = this.gsmNo.trim();

        if (this.emailAddress != null)
            this.emailAddress = this.emailAddress.trim();

        if (this.word != null)
            this.word = this.word.trim();


        //if Turkish citizen
        if (this.nationality == 1){
            // For a Turkish citizen, passportNo is trimmed only when tcID is null; when both are
            // set, only tcID is trimmed.
            if (this.tcID != null)
                this.tcID = this.tcID.trim();
            else if (this.passportNo != null)
                this.passportNo = this.passportNo.trim();
        }
        else if (this.passportNo != null)
            this.passportNo = this.passportNo.trim();
    }

    public String getHasPayerMsisdn() {
        return hasPayerMsisdn;
    }

    public void setHasPayerMsisdn(String hasPayer) {
        this.hasPayerMsisdn = hasPayer;
    }

    /**
     * Built by plain concatenation, so null fields appear as the text null and the request date
     * uses Date's own toString.
     */
    @Override
    public String toString() {
        return "MimzaWSInput [thirdPartyCode=" + this.thirdPartyCode + ", thirdPartyUserName=" + this.thirdPartyUserName + ", thirdPartyPassword=" + this.thirdPartyPassword + ", requestType=" + this.requestType + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", birthplace=" + this.birthplace
                + ", birthDate=" + this.birthDate + ", gsmNo=" + this.gsmNo + ", nationality=" + this.nationality + ", tcID=" + this.tcID + ", passportNo=" + this.passportNo + ", mimzaRequestDate=" + this.mimzaRequestDate + ", emailAddress=" + this.emailAddress + ", word=" + this.word + ", digitalStandard=" + this.digitalStandard + ", hasPayerMsisdn=" + this.hasPayerMsisdn + "]";
    }
    
    
}
