/*
 * Stand-in for the offer catalogue's SOAP data model (outside code): a plain data bean of its
 * offer messages.
 */
package tr.com.accenture.www.assets.sdp.schema;

public class SDPProfile implements java.io.Serializable {

	private SDPAttribute[] attributeCollection;

	public SDPProfile() {
	}

	public SDPAttribute[] getAttributeCollection() {
		return attributeCollection;
	}

	public void setAttributeCollection(SDPAttribute[] attributeCollection) {
		this.attributeCollection = attributeCollection;
	}

}
