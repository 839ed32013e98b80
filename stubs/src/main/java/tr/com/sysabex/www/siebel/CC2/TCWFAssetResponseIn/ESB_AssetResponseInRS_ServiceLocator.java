/*
 * Stand-in for the call-centre CRM's asset-response workflow service locator (outside code): hands
 * out the in-process port whatever URL it is given.
 */
package tr.com.sysabex.www.siebel.CC2.TCWFAssetResponseIn;

public class ESB_AssetResponseInRS_ServiceLocator implements ESB_AssetResponseInRS_Service {

	public TCWFAssetResponseIn get__soap_AssetResponseInRS_TCWFAssetResponseIn(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new TCWFAssetResponseIn();
	}
}
