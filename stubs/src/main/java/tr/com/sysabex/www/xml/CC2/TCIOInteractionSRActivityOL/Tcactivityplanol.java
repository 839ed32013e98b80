/*
 * Stand-in for the call-centre CRM's interaction integration object (outside code): a plain data bean of its
 * workflow messages.
 */
package tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL;

public class Tcactivityplanol implements java.io.Serializable {

	private String activityUID;
	private String TCTemplateCode;
	private Tcactivityplanactionol[] listOfTcactivityplanactionol;

	public Tcactivityplanol() {
	}

	public void setActivityUID(String activityUID) {
		this.activityUID = activityUID;
	}

	public String getTCTemplateCode() {
		return TCTemplateCode;
	}

	public void setTCTemplateCode(String TCTemplateCode) {
		this.TCTemplateCode = TCTemplateCode;
	}

	public Tcactivityplanactionol[] getListOfTcactivityplanactionol() {
		return listOfTcactivityplanactionol;
	}

	public void setListOfTcactivityplanactionol(Tcactivityplanactionol[] listOfTcactivityplanactionol) {
		this.listOfTcactivityplanactionol = listOfTcactivityplanactionol;
	}

}
