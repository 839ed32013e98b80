/*
 * Stand-in for the offer catalogue's SOAP data model (outside code): a plain data bean of its
 * offer messages.
 */
package tr.com.accenture.www.assets.sdp.schema;

public class SDPAttribute implements java.io.Serializable {

	private String detailName;
	private String value;

	public SDPAttribute() {
	}

	public String getDetailName() {
		return detailName;
	}

	public void setDetailName(String detailName) {
		this.detailName = detailName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
