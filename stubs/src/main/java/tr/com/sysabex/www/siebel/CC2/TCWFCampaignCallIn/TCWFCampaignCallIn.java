/*
 * Stand-in for the call-centre CRM's campaign call-list workflow port (outside code): records each
 * call-list contact (standin.FlowLog, system "CC2_CALLLIST", keyed by its id) and each of its
 * assets (system "CC2_ASSET", keyed by integration id, with its status), and answers
 * Error_spcCode "0", or "1" with a message when a contact lacks its campaign or phone.
 */
package tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn;

import standin.FlowLog;
import tr.com.sysabex.www.xml.CC2.TCIOCampaignCallListCXOL.Tcassetresponsecxol;
import tr.com.sysabex.www.xml.CC2.TCIOCampaignCallListCXOL.Tccampaignlistcontactcxol;

public class TCWFCampaignCallIn extends org.apache.axis.client.Stub {

	TCWFCampaignCallIn() {
	}

	public TCWFCampaignCallIn_RunProcess_Output TCWFCampaignCallIn_RunProcess(TCWFCampaignCallIn_RunProcess_Input input) throws java.rmi.RemoteException {
		Tccampaignlistcontactcxol[] contacts = input.getListOfTciocampaigncalllistcxol();
		if (contacts == null || contacts.length == 0) {
			return new TCWFCampaignCallIn_RunProcess_Output("1", "The call list is empty");
		}
		for (Tccampaignlistcontactcxol c : contacts) {
			if (empty(c.getTCCampaignName()) || empty(c.getTCPhone1())) {
				return new TCWFCampaignCallIn_RunProcess_Output("1", "Contact " + c.getId() + " needs a campaign name and a phone");
			}
		}
		for (Tccampaignlistcontactcxol c : contacts) {
			FlowLog.record("CC2_CALLLIST", c.getTCCampaignName(), c.getId(), c, "Open");
			if (c.getListOfTcassetresponsecxol() != null) {
				for (Tcassetresponsecxol a : c.getListOfTcassetresponsecxol()) {
					FlowLog.record("CC2_ASSET", c.getTCCampaignName(), a.getTCIntegrationId(), a,
							a.getTCStatus() == null ? "Open" : a.getTCStatus());
				}
			}
		}
		return new TCWFCampaignCallIn_RunProcess_Output("0", "");
	}

	private static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
