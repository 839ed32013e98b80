/*
 * Stand-in for the call-centre CRM's campaign call-list integration object (outside code): a plain data bean of its
 * workflow messages.
 */
package tr.com.sysabex.www.xml.CC2.TCIOCampaignCallListCXOL;

public class Tcsuspectcxol implements java.io.Serializable {

	private String firstName;
	private String lastName;
	private String TCFullCorporateName;
	private String TCUserType;

	public Tcsuspectcxol() {
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setTCFullCorporateName(String TCFullCorporateName) {
		this.TCFullCorporateName = TCFullCorporateName;
	}

	public void setTCUserType(String TCUserType) {
		this.TCUserType = TCUserType;
	}

}
