/*
 * Stand-in for the subscription manager's SOAP data model (outside code): a plain data bean of
 * its service-order and subscription messages.
 */
package com.accenture.www.assets.sdp.sm.GetSolutionOffers;

public class GetSolutionOffersInputType implements java.io.Serializable {

	private String searchType;
	private String[] searchCriteria;
	private String[] searchValue;

	public GetSolutionOffersInputType() {
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String[] getSearchCriteria() {
		return searchCriteria;
	}

	public void setSearchCriteria(String[] searchCriteria) {
		this.searchCriteria = searchCriteria;
	}

	public String[] getSearchValue() {
		return searchValue;
	}

	public void setSearchValue(String[] searchValue) {
		this.searchValue = searchValue;
	}

}
