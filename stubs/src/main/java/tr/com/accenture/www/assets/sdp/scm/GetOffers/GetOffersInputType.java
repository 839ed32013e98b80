/*
 * Stand-in for the offer catalogue's SOAP data model (outside code): a plain data bean of its
 * offer messages.
 */
package tr.com.accenture.www.assets.sdp.scm.GetOffers;

public class GetOffersInputType implements java.io.Serializable {

	private String searchType;
	private String[] searchValue;
	private String[] searchCriteria;

	public GetOffersInputType(String searchType, String[] searchValue, String[] searchCriteria) {
		this.searchType = searchType;
		this.searchValue = searchValue;
		this.searchCriteria = searchCriteria;
	}

	public String getSearchType() {
		return searchType;
	}

	public String[] getSearchValue() {
		return searchValue;
	}

	public String[] getSearchCriteria() {
		return searchCriteria;
	}

}
