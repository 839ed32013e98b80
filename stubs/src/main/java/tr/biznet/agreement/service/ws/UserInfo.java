/*
 * Stand-in for the Biznet agreement platform's subscriber data (outside JAX-WS data class).
 */
package tr.biznet.agreement.service.ws;

/**
 * Plain holder of subscriber details for an agreement activation; AgreementPlatformPort reads only
 * its GSM number, TC ID and passport number.
 */
public class UserInfo {
	private String birthDate;
	private String birthPlace;
	private String ccounadr;
	private String email;
	private String firstName;
	private String gsmNo;
	private String lastName;
	private String passportNo;
	private String securityCode;
	private String tcID;
	private String ncst;

	public String getBirthDate() { return birthDate; }
	public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
	public String getBirthPlace() { return birthPlace; }
	public void setBirthPlace(String birthPlace) { this.birthPlace = birthPlace; }
	public String getCcounadr() { return ccounadr; }
	public void setCcounadr(String ccounadr) { this.ccounadr = ccounadr; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getFirstName() { return firstName; }
	public void setFirstName(String firstName) { this.firstName = firstName; }
	public String getGsmNo() { return gsmNo; }
	public void setGsmNo(String gsmNo) { this.gsmNo = gsmNo; }
	public String getLastName() { return lastName; }
	public void setLastName(String lastName) { this.lastName = lastName; }
	public String getPassportNo() { return passportNo; }
	public void setPassportNo(String passportNo) { this.passportNo = passportNo; }
	public String getSecurityCode() { return securityCode; }
	public void setSecurityCode(String securityCode) { this.securityCode = securityCode; }
	public String getTcID() { return tcID; }
	public void setTcID(String tcID) { this.tcID = tcID; }
	public void setNcst(String ncst) { this.ncst = ncst; }
}
