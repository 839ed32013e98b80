/*
 * Stand-in for the call-centre CRM's interaction integration object (outside code): a plain data bean of its
 * workflow messages.
 */
package tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL;

public class Tcactivityol implements java.io.Serializable {

	private String activityUID;

	public Tcactivityol() {
	}

	public String getActivityUID() {
		return activityUID;
	}

	public void setActivityUID(String activityUID) {
		this.activityUID = activityUID;
	}

}
