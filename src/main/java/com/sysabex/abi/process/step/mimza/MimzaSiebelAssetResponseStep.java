/*
 * Builds one asset-response record for the order's product and sends it over SOAP to the endpoint
 * configured under MIMZA_SIEBEL_INT_ASSET_RESPONSE_URL. The record carries the same integration id
 * that MimzaSiebelCalllistStep gives its own asset-response record. Its status defaults to
 * "Cancelled" unless setResponseStatus is called before execute. A non-zero error code in the
 * reply ends the step with an AbiException, and so does any failure except one Axis fault case.
 */
package com.sysabex.abi.process.step.mimza;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.axis.AxisFault;

import tr.com.sysabex.www.siebel.CC2.TCWFAssetResponseIn.ESB_AssetResponseInRS_Service;
import tr.com.sysabex.www.siebel.CC2.TCWFAssetResponseIn.ESB_AssetResponseInRS_ServiceLocator;
import tr.com.sysabex.www.siebel.CC2.TCWFAssetResponseIn.TCWFAssetResponseIn;
import tr.com.sysabex.www.siebel.CC2.TCWFAssetResponseIn.TCWFAssetResponseIn_RunProcess_Input;
import tr.com.sysabex.www.siebel.CC2.TCWFAssetResponseIn.TCWFAssetResponseIn_RunProcess_Output;
import tr.com.sysabex.www.xml.CC2.TCIOAssetResponseOL.Tcassetresponseol;

public class MimzaSiebelAssetResponseStep extends AbstractStep {

	/**
	 * Shared by all instances and threads, and SimpleDateFormat is not thread-safe, so the format
	 * call below runs inside a synchronized block on it. The day comes before the month here,
	 * unlike the month-first format in MimzaSiebelCalllistStep.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/**
	 * Per-instance state read by execute, so any setResponseStatus call must happen before execute
	 * runs.
	 */
	private String responseStatus = "Cancelled";

	@Override
	public void execute(ProcessContext ctx) throws AbiException {

		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		ctx.getCustomer();
		String trxId = ctx.getTrxId();

		log.debug(trxId + " MimzaSiebelAssetResponseStep starts");

		TCWFAssetResponseIn_RunProcess_Input input = new TCWFAssetResponseIn_RunProcess_Input();
		input.setSystem_Id("1026");
		if (order.getModifyUser() != null)
			input.setUser_Id(order.getModifyUser().getUsername());
		else
			// no modifying user set, fall back to the order's entry user
			input.setUser_Id(order.getEntryUser().getUsername());

		input.setOperation_Code("IS0052");
		input.setProcess_Code("TCWFAssetResponseIn");
		input.setTransaction_Id(trxId);
		synchronized (dateFormat) {
			input.setTransaction_Date(dateFormat.format(new Date(System.currentTimeMillis())));
		}

		//Create Tcassetresponse set List
		Tcassetresponseol tcassetresponseol = new Tcassetresponseol();
		tcassetresponseol.setTCDescription("Mobil \u0130mza Abonelik \u0130ptal");
		// Built the same way as in the call-list step, so product id 4711 gives "MI4711" and the
		// reply refers to the record created there.
		tcassetresponseol.setTCIntegrationId(MimzaSiebelCalllistStep.MIMZA_INTEGRATION_ID_PREFIX + product.getId());
		tcassetresponseol.setTCStatus(responseStatus);

		input.setListOfTcioassetresponseol(new Tcassetresponseol[]{tcassetresponseol});

		try {

			String urlString = AbiConfigurator.getProperty("MIMZA_SIEBEL_INT_ASSET_RESPONSE_URL");
			URL url = new URL(urlString);

			ESB_AssetResponseInRS_Service service = new ESB_AssetResponseInRS_ServiceLocator();
			TCWFAssetResponseIn tcAssetResponseIn = service.get__soap_AssetResponseInRS_TCWFAssetResponseIn(url);
			TCWFAssetResponseIn_RunProcess_Output output = tcAssetResponseIn.TCWFAssetResponseIn_RunProcess(input);
			// Only the exact string "0" counts as success, and a null code also fails here because
			// equals is called on the literal.
			if (!"0".equals(output.getError_spcCode())) {
				AbiException abiException = new AbiException();
				abiException.setErrorCode("MIMZA_SIEBEL_INTEGRATION");
				abiException.setGuiDescription("Siebel'da Mobil imza arama kayd\u0131 silerken hata alindi : " + output.getError_spcMessage());
				abiException.setErrorType(5);
				throw abiException;
			}

		} catch (AxisFault af) {
			String errorMessage = af.dumpToString();
			log.debug("MimzaSiebelAssetResponseStep errorMessage :: " + errorMessage);
			// A fault whose dump contains this code is only logged at debug level and swallowed,
			// so execute returns normally as if the call had succeeded.
			if (!errorMessage.contains("SBL-BPR-00132")) {
				log.error("MimzaSiebelAssetResponseStep ad\u0131m\u0131nda Axis hatas\u0131 al\u0131nd\u0131.", af);
				AbiException abiex = new AbiException(18);
				throw abiex;
			} else {
				log.debug("MimzaSiebelAssetResponseStep ad\u0131m\u0131nda Axis hatas\u0131 al\u0131nd\u0131.", af);
			}
		} catch (AbiException abiEx) {
			// Caught before the generic handler so that the service-error exception built above
			// keeps its code and GUI text instead of becoming error 18.
			throw abiEx;
		} catch (Exception ex) {
			log.error("MimzaSiebelAssetResponseStep ad\u0131m\u0131nda hata al\u0131nd\u0131.", ex);
			AbiException abiex = new AbiException(18);
			throw abiex;
		}
	}

	public void setResponseStatus(String prmResponseStatus) {
		responseStatus = prmResponseStatus;
	}

}
