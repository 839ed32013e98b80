/*
 * Stand-in for the call-centre CRM's asset-response workflow port (outside code): sets the status
 * of call-list assets recorded before by the campaign call-list workflow (standin.FlowLog, system
 * "CC2_ASSET", keyed by integration id) and answers Error_spcCode "0", or "1" with a message for
 * an asset it does not know or a request without its workflow codes.
 */
package tr.com.sysabex.www.siebel.CC2.TCWFAssetResponseIn;

import standin.FlowLog;
import tr.com.sysabex.www.xml.CC2.TCIOAssetResponseOL.Tcassetresponseol;

public class TCWFAssetResponseIn extends org.apache.axis.client.Stub {

	TCWFAssetResponseIn() {
	}

	public TCWFAssetResponseIn_RunProcess_Output TCWFAssetResponseIn_RunProcess(TCWFAssetResponseIn_RunProcess_Input input) throws java.rmi.RemoteException {
		if (input.getProcess_Code() == null || input.getOperation_Code() == null || input.getListOfTcioassetresponseol() == null) {
			return new TCWFAssetResponseIn_RunProcess_Output("1", "Process code, operation code and assets are required");
		}
		for (Tcassetresponseol asset : input.getListOfTcioassetresponseol()) {
			if (FlowLog.latest("CC2_ASSET", asset.getTCIntegrationId()) == null) {
				return new TCWFAssetResponseIn_RunProcess_Output("1", "No asset with integration id " + asset.getTCIntegrationId());
			}
		}
		for (Tcassetresponseol asset : input.getListOfTcioassetresponseol()) {
			FlowLog.latest("CC2_ASSET", asset.getTCIntegrationId()).status = asset.getTCStatus();
			FlowLog.record("CC2_ASSET_RESPONSE", input.getOperation_Code(), asset.getTCIntegrationId(), asset, asset.getTCStatus());
		}
		return new TCWFAssetResponseIn_RunProcess_Output("0", "");
	}
}
