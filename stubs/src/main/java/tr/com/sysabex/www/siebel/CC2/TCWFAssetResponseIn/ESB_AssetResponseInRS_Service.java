/*
 * Stand-in for the call-centre CRM's asset-response workflow service interface (outside code).
 */
package tr.com.sysabex.www.siebel.CC2.TCWFAssetResponseIn;

public interface ESB_AssetResponseInRS_Service {

	TCWFAssetResponseIn get__soap_AssetResponseInRS_TCWFAssetResponseIn(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
