/*
 * Stand-in for the call-centre CRM's campaign call-list workflow service interface (outside code).
 */
package tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn;

public interface ESB_CampaignCallInRS_Service {

	TCWFCampaignCallIn get__soap_CampaignCallInRS_TCWFCampaignCallIn(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
