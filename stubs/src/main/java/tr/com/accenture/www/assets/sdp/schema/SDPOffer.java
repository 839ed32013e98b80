/*
 * Stand-in for the offer catalogue's SOAP data model (outside code): a plain data bean of its
 * offer messages.
 */
package tr.com.accenture.www.assets.sdp.schema;

public class SDPOffer implements java.io.Serializable {

	private SDPServiceVariant[] serviceVariantCollection;

	public SDPOffer() {
	}

	public SDPServiceVariant[] getServiceVariantCollection() {
		return serviceVariantCollection;
	}

	public void setServiceVariantCollection(SDPServiceVariant[] serviceVariantCollection) {
		this.serviceVariantCollection = serviceVariantCollection;
	}

}
