/*
 * Switches roaming conference calling off for the context product's contract by sending an UPDATE
 * CONTRACT request to the contract DAO, then records a tickler note through RoamConfCallOnOffStep.
 * updateServiceStatus first reads the service's current status and chooses whether the service
 * entry is created or updated. It then attaches the off-value parameter from
 * setListServiceParam(false) and sends the request. A failed lookup, a failed send or a response
 * code other than "0" ends in an AbiException, which stops execute before the tickler is written.
 */
package com.sysabex.abi.process.step.roamingconfcall;

import com.drarimex.ucc.bo.CONTRACT;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_SERVICE;
import com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER;
import com.drarimex.ucc.bo.SERVICE_IDENTIFIER;
import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class RoamConfCallOffStep extends AbstractStep {
	
	/**
	 * Used only for the status lookup; the request itself is sent through a freshly created DAO
	 * instance.
	 */
	private UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
	private static final int SN_CODE_ROAM_CONF_CALL = 7868;
	private static final int SP_CODE_ROAM_CONF_CALL = 16;
	
	public void execute(ProcessContext ctx) throws AbiException {
		ctx.getProduct();
		// The service update runs first, so if it throws, no tickler is recorded; a tickler
		// failure, by contrast, is only logged inside insertTickler.
		updateServiceStatus(ctx, RoamConfCallOnOffStep.setListServiceParam(false));
		
		RoamConfCallOnOffStep roamConfCall = new RoamConfCallOnOffStep();
		roamConfCall.insertTickler(ctx, false);		
	}	
	
	private void updateServiceStatus(ProcessContext ctx, LIST_SERVICE_PARAMETER lsp) throws AbiException {
		Product product = ctx.getProduct();
		String trxId = new StringBuilder("ABI").append(product.getId()).toString();
		// intValue unboxes the stored contract id, so a null id fails here before any request is
		// built.
		int contractId = product.getProductExternalDetails().getBscsContractId().intValue();
		String msisdn = String.valueOf(product.getGsmno());
		
		// update service status
		LIST_SERVICE sl = new LIST_SERVICE();		
		UcapiMessage responseWs = null;
		
		UcapiHeaderAbi uht = new UcapiHeaderAbi();
		uht.setActionName("UPDATE");
		uht.setActionElementType("CONTRACT");
		
	    // The header user id is the entry user's application description, or "TEA" when there is
	    // no application or no description.
	    Application app = ctx.getOrder().getEntryUser().getApplication();
	    if(app != null && app.getDescription() != null){
	    	uht.setUserId(app.getDescription());
	    }
	    else {
	    	uht.setUserId("TEA");
	    }
		uht.setMsisdn(msisdn);
		uht.setTransactionId(trxId);
		
		CONTRACT contract = new CONTRACT();
		CONTRACT_IDENTIFIER contract_identifier = new CONTRACT_IDENTIFIER();
		contract_identifier.setMSISDN(msisdn);
		contract_identifier.setCONTRACT_ID(contractId);
		contract.setCONTRACT_IDENTIFIER(contract_identifier);
		contract.setEL_ACTION("UPDATE");
		String serviceStatus = "";	
		//Roaming Conferans Servisinin durumunu kontrol ediyoruz		
		try {
			serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(contract_identifier, SN_CODE_ROAM_CONF_CALL);
		} catch (Exception e) {
			log.debug(new StringBuilder(trxId).append(" Exception Thrown in RoamConfCallOnStep while calling provisionContractOperationsDAO.execGetServiceStatus(...) ").append(e.toString()).toString());
			throw new AbiException(e.toString());
		}
		
		// An empty status is treated as the service never having been added, so it is created with
		// status "a". A status of "d" is set back to "a" through an UPDATE. Any other status gets
		// an UPDATE without a status value, changing only the parameter.
		if(serviceStatus.equalsIgnoreCase("")) {
			//Servis ilk defa ekleniyor
			sl.setEL_ACTION("CREATE");
			sl.setEL_STATUS("a");
		} else if(serviceStatus.equalsIgnoreCase("d")) {
			//Servis var ama deaktif, tekrar aktif ediliyor
			sl.setEL_ACTION("UPDATE");
			sl.setEL_STATUS("a");
		} else {
			//Servis var ondan dolayi eklenemez, guncelliyoruz
			sl.setEL_ACTION("UPDATE");
		}
		sl.setEL_REASON_DESC("Roaming Konferans Acma islemi yapildi.");
		
		SERVICE_IDENTIFIER si = new SERVICE_IDENTIFIER();
		si.setSPCODE(SP_CODE_ROAM_CONF_CALL);
		si.setSNCODE(SN_CODE_ROAM_CONF_CALL);
		sl.setSERVICE_IDENTIFIER(si);

		sl.addLIST_SERVICE_PARAMETER(lsp);
		contract.addLIST_SERVICE(sl);
		
		try
		{
			log.debug(new StringBuilder(trxId).append(" RoamConfCallOffStep: RoamConfCall Off requst is being sent to UCAPI: new UCAPIContractOperationsDAO().process(contract,uht)").toString());
			responseWs = new com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO().process(contract, uht);
		}
		catch (Exception e)
		{
			log.debug(new StringBuilder(trxId).append(" RoamConfCallOffStep: exception while calling UCAPI: new UCAPIContractOperationsDAO().process(contract,uht)").toString());
			throw new AbiException(e.toString());
		}
		
		// "0" is the only success code; any other code is thrown as an AbiException with id 18 and
		// the response description as its GUI text.
		String sresult = responseWs.getUcapiResponse().getRESPONSE_CODE();
		if (!sresult.equalsIgnoreCase("0"))
		{
			String ucapierrorDesc = responseWs.getUcapiResponse().getRESPONSE_DES();
			log.error(new StringBuilder("ABI:RoamConfCallOffStep:EXCEPTION: ").append(ucapierrorDesc).toString());
			AbiException ae = new AbiException();
			ae.setId(18);
			ae.setGuiDescription(ucapierrorDesc);
			throw ae;
		}
		log.debug(new StringBuilder(trxId).append(" RoamConfCallOffStep ended succesfully.").toString());
	}	
}
