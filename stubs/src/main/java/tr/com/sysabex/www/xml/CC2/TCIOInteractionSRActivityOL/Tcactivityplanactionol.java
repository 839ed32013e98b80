/*
 * Stand-in for the call-centre CRM's interaction integration object (outside code): a plain data bean of its
 * workflow messages.
 */
package tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL;

public class Tcactivityplanactionol implements java.io.Serializable {

	private String activityUID;
	private String category;
	private String status;
	private String type;

	public Tcactivityplanactionol() {
	}

	public String getActivityUID() {
		return activityUID;
	}

	public void setActivityUID(String activityUID) {
		this.activityUID = activityUID;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

}
