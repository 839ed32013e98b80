/*
 * Stand-in for the call-centre CRM's campaign call-list workflow (outside code): a plain data bean of its messages.
 */
package tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn;

public class TCWFCampaignCallIn_RunProcess_Input implements java.io.Serializable {

	private String operation_Code;
	private String process_Code;
	private String system_Id;
	private String transaction_Date;
	private String transaction_Id;
	private String user_Id;
	private tr.com.sysabex.www.xml.CC2.TCIOCampaignCallListCXOL.Tccampaignlistcontactcxol[] listOfTciocampaigncalllistcxol;

	public TCWFCampaignCallIn_RunProcess_Input() {
	}

	public void setOperation_Code(String operation_Code) {
		this.operation_Code = operation_Code;
	}

	public void setProcess_Code(String process_Code) {
		this.process_Code = process_Code;
	}

	public void setSystem_Id(String system_Id) {
		this.system_Id = system_Id;
	}

	public void setTransaction_Date(String transaction_Date) {
		this.transaction_Date = transaction_Date;
	}

	public void setTransaction_Id(String transaction_Id) {
		this.transaction_Id = transaction_Id;
	}

	public String getUser_Id() {
		return user_Id;
	}

	public void setUser_Id(String user_Id) {
		this.user_Id = user_Id;
	}

	public tr.com.sysabex.www.xml.CC2.TCIOCampaignCallListCXOL.Tccampaignlistcontactcxol[] getListOfTciocampaigncalllistcxol() {
		return listOfTciocampaigncalllistcxol;
	}

	public void setListOfTciocampaigncalllistcxol(tr.com.sysabex.www.xml.CC2.TCIOCampaignCallListCXOL.Tccampaignlistcontactcxol[] listOfTciocampaigncalllistcxol) {
		this.listOfTciocampaigncalllistcxol = listOfTciocampaigncalllistcxol;
	}

}
