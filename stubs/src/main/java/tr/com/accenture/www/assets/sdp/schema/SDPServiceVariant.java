/*
 * Stand-in for the offer catalogue's SOAP data model (outside code): a plain data bean of its
 * offer messages.
 */
package tr.com.accenture.www.assets.sdp.schema;

public class SDPServiceVariant implements java.io.Serializable {

	private SDPProfile[] profileCollection;

	public SDPServiceVariant() {
	}

	public SDPProfile[] getProfileCollection() {
		return profileCollection;
	}

	public void setProfileCollection(SDPProfile[] profileCollection) {
		this.profileCollection = profileCollection;
	}

}
