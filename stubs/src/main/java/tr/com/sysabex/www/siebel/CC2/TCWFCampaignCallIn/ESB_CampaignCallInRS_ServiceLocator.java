/*
 * Stand-in for the call-centre CRM's campaign call-list workflow service locator (outside code):
 * hands out the in-process port whatever URL it is given.
 */
package tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn;

public class ESB_CampaignCallInRS_ServiceLocator implements ESB_CampaignCallInRS_Service {

	public TCWFCampaignCallIn get__soap_CampaignCallInRS_TCWFCampaignCallIn(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new TCWFCampaignCallIn();
	}
}
