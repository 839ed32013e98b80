/*
 * Stand-in for the offer catalogue's SOAP data model (outside code): a plain data bean of its
 * offer messages.
 */
package tr.com.accenture.www.assets.sdp.scm.GetOffers;

/**
 * Plain data bean of an offer-catalogue answer: status, error code and description, and the offers
 * found.
 */
public class GetOffersOutputType implements java.io.Serializable {

	private String statusCode;
	private String errorCode;
	private String errorDescription;
	private tr.com.accenture.www.assets.sdp.schema.SDPOffer[] arrayOfSDPOffer;

	public GetOffersOutputType() {
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public tr.com.accenture.www.assets.sdp.schema.SDPOffer[] getArrayOfSDPOffer() {
		return arrayOfSDPOffer;
	}

	public void setArrayOfSDPOffer(tr.com.accenture.www.assets.sdp.schema.SDPOffer[] arrayOfSDPOffer) {
		this.arrayOfSDPOffer = arrayOfSDPOffer;
	}

}
