/*
 * Stand-in for the call-centre CRM's campaign call-list integration object (outside code): a plain data bean of its
 * workflow messages.
 */
package tr.com.sysabex.www.xml.CC2.TCIOCampaignCallListCXOL;

/**
 * Holds one call-list contact as string fields plus arrays of asset responses and suspects; each
 * setter only stores its argument and each getter returns the field itself, with no checks or
 * array copies, and most fields have a setter but no getter here.
 */
public class Tccampaignlistcontactcxol implements java.io.Serializable {

	private String id;
	private String TCAssetTarget;
	private String TCCampaignName;
	private String TCCommonField1;
	private String TCCommonField2;
	private String TCCommonField3;
	private String TCCommonField4;
	private String TCCustomerTarget;
	private String TCDescription;
	private String TCIgnoreFlag;
	private String TCIgnorePortfolio;
	private String TCNCST;
	private String TCPhone1;
	private String TCPrimaryListName;
	private String TCRecallDatetime;
	private String TCSort;
	private String TCURLDynamicParams;
	private Tcassetresponsecxol[] listOfTcassetresponsecxol;
	private Tcsuspectcxol[] listOfTcsuspectcxol;

	public Tccampaignlistcontactcxol() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTCAssetTarget(String TCAssetTarget) {
		this.TCAssetTarget = TCAssetTarget;
	}

	public String getTCCampaignName() {
		return TCCampaignName;
	}

	public void setTCCampaignName(String TCCampaignName) {
		this.TCCampaignName = TCCampaignName;
	}

	public String getTCCommonField1() {
		return TCCommonField1;
	}

	public void setTCCommonField1(String TCCommonField1) {
		this.TCCommonField1 = TCCommonField1;
	}

	public void setTCCommonField2(String TCCommonField2) {
		this.TCCommonField2 = TCCommonField2;
	}

	public void setTCCommonField3(String TCCommonField3) {
		this.TCCommonField3 = TCCommonField3;
	}

	public void setTCCommonField4(String TCCommonField4) {
		this.TCCommonField4 = TCCommonField4;
	}

	public void setTCCustomerTarget(String TCCustomerTarget) {
		this.TCCustomerTarget = TCCustomerTarget;
	}

	public void setTCDescription(String TCDescription) {
		this.TCDescription = TCDescription;
	}

	public void setTCIgnoreFlag(String TCIgnoreFlag) {
		this.TCIgnoreFlag = TCIgnoreFlag;
	}

	public void setTCIgnorePortfolio(String TCIgnorePortfolio) {
		this.TCIgnorePortfolio = TCIgnorePortfolio;
	}

	public void setTCNCST(String TCNCST) {
		this.TCNCST = TCNCST;
	}

	public String getTCPhone1() {
		return TCPhone1;
	}

	public void setTCPhone1(String TCPhone1) {
		this.TCPhone1 = TCPhone1;
	}

	public void setTCPrimaryListName(String TCPrimaryListName) {
		this.TCPrimaryListName = TCPrimaryListName;
	}

	public void setTCRecallDatetime(String TCRecallDatetime) {
		this.TCRecallDatetime = TCRecallDatetime;
	}

	public void setTCSort(String TCSort) {
		this.TCSort = TCSort;
	}

	public void setTCURLDynamicParams(String TCURLDynamicParams) {
		this.TCURLDynamicParams = TCURLDynamicParams;
	}

	public Tcassetresponsecxol[] getListOfTcassetresponsecxol() {
		return listOfTcassetresponsecxol;
	}

	public void setListOfTcassetresponsecxol(Tcassetresponsecxol[] listOfTcassetresponsecxol) {
		this.listOfTcassetresponsecxol = listOfTcassetresponsecxol;
	}

	public void setListOfTcsuspectcxol(Tcsuspectcxol[] listOfTcsuspectcxol) {
		this.listOfTcsuspectcxol = listOfTcsuspectcxol;
	}

}
