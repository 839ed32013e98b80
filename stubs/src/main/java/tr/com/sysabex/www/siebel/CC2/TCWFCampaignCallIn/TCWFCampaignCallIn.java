/*
 * Stand-in for the call-centre CRM's campaign call-list workflow port (outside code): records each
 * call-list contact (standin.FlowLog, system "CC2_CALLLIST", keyed by its id) and each of its
 * assets (system "CC2_ASSET", keyed by integration id, with its status), and answers
 * Error_spcCode "0", or "1" with a message when a contact lacks its campaign or a number to call
 * (its phone, or the GSM line in common field 1).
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
			// a number to call: the contact phone, or for a GSM line the line itself in common field 1
			if (empty(c.getTCCampaignName()) || (empty(c.getTCPhone1()) && !String.valueOf(c.getTCCommonField1()).matches("[0-9]{10}"))) {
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
