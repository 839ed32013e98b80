/*
 * Stand-in for the offer catalogue's SOAP data model (outside code): a plain data bean of its
 * offer messages.
 */
package tr.com.accenture.www.assets.sdp.schema;

public class SDPOffer implements java.io.Serializable {

	private Long catalogOfferId;
	private String name;
	private SDPServiceVariant[] serviceVariantCollection;

	public SDPOffer() {
	}

	public void setCatalogOfferId(Long catalogOfferId) {
		this.catalogOfferId = catalogOfferId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SDPServiceVariant[] getServiceVariantCollection() {
		return serviceVariantCollection;
	}

	public void setServiceVariantCollection(SDPServiceVariant[] serviceVariantCollection) {
		this.serviceVariantCollection = serviceVariantCollection;
	}

}
