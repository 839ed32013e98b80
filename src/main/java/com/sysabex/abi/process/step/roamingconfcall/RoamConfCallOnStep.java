/*
 * Switches on one contract service for the order's subscriber through the UCAPI contract
 * interface, then has RoamConfCallOnOffStep insert a tickler. execute gets the service parameter
 * from a static helper on RoamConfCallOnOffStep and passes it to updateServiceStatus.
 * updateServiceStatus reads the service's current status to choose between creating and updating
 * the service. It then builds the header and the contract request, sends them, and turns a
 * non-zero response code into an AbiException. Any exception leaves execute before insertTickler
 * runs, so a tickler is written only after a successful update.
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
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class RoamConfCallOnStep extends AbstractStep
{
    /**
     * Used only for the status lookup; the request itself goes through a new
     * UCAPIContractOperationsDAO instance at the send.
     */
    private UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
    /**
     * Service code given to the status query; the SERVICE_IDENTIFIER below sets the same two
     * values as literals.
     */
    private static final int SN_CODE_ROAM_CONF_CALL = 7868;
    private static final int SP_CODE_ROAM_CONF_CALL = 16;
    
     public RoamConfCallOnStep()
   {
       super();  
   }
     public void execute(final ProcessContext ctx) throws AbiException
    {
       final Product product = ctx.getProduct();
        // Helper from RoamConfCallOnOffStep, called with true; its result is attached to the
        // single service entry sent in the request.
        final LIST_SERVICE_PARAMETER lsp=RoamConfCallOnOffStep.setListServiceParam(true);
       
        this.updateServiceStatus(ctx, lsp);
        final RoamConfCallOnOffStep roamConfCall = new RoamConfCallOnOffStep();
        // Runs only when updateServiceStatus returned normally, because every failure there is
        // thrown as AbiException.
        roamConfCall.insertTickler(ctx, true);
    }

    
    
    private void updateServiceStatus(ProcessContext ctx,LIST_SERVICE_PARAMETER lsp) throws AbiException
    {
        Product product = ctx.getProduct();
        // Product id 512 gives "ABI512", which is used as the header transaction id and as the
        // prefix of every log line.
        String trxId = "ABI" + product.getId();
        // Unboxing here throws NullPointerException if the product has no stored contract id.
        int contractId = product.getProductExternalDetails().getBscsContractId().intValue(); 
        String msisdn = String.valueOf(product.getGsmno());
        
        final LIST_SERVICE sl = new LIST_SERVICE();
        UcapiMessage responseWs = null;
        final UcapiHeaderAbi uht = new UcapiHeaderAbi();
        uht.setActionName("UPDATE");
        uht.setActionElementType("CONTRACT");
        // The entry user's username becomes the header user id; a null username falls back to
        // "TEA".
        final String userName = ctx.getOrder().getEntryUser().getUsername();
        if (userName != null) {
            uht.setUserId(userName);
        }
        else {
            uht.setUserId("TEA");
        }
        uht.setMsisdn(msisdn);
        uht.setTransactionId(trxId);
        
        final CONTRACT contract = new CONTRACT();
        final CONTRACT_IDENTIFIER contract_identifier = new CONTRACT_IDENTIFIER();
        contract_identifier.setMSISDN(msisdn);
        contract_identifier.setCONTRACT_ID(contractId);
        contract.setCONTRACT_IDENTIFIER(contract_identifier);
        contract.setEL_ACTION("UPDATE");
        String serviceStatus;
        try {
            // Any failure of the status query is rethrown as an AbiException whose message is the
            // original exception's toString.
            serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(contract_identifier, SN_CODE_ROAM_CONF_CALL);
        }
        catch (Exception e) {
            log.debug(trxId + " Exception Thrown in RoamConfCallOnStep while calling provisionContractOperationsDAO.execGetServiceStatus(...) " + e.toString());
            throw new AbiException(e.toString());
        }
        // No existing service: create it; deactivated: reactivate it; otherwise just update
        if (serviceStatus.equalsIgnoreCase("")) {
            sl.setEL_ACTION("CREATE");
            // Both the new and the reactivated service are sent with status "a"; the compare is
            // case-insensitive, so "D" also takes the reactivation branch.
            sl.setEL_STATUS("a");
        }
        else if (serviceStatus.equalsIgnoreCase("d")) {
            sl.setEL_ACTION("UPDATE");
            sl.setEL_STATUS("a");
        }
        else {
            // Any other status, for example "a", sends UPDATE without setting EL_STATUS.
            sl.setEL_ACTION("UPDATE");
        }
        sl.setEL_REASON_DESC("Roaming Konferans Acma islemi yapildi.");
        
        final SERVICE_IDENTIFIER si = new SERVICE_IDENTIFIER();
        si.setSPCODE(16);
        si.setSNCODE(7868);
        sl.setSERVICE_IDENTIFIER(si);
        sl.addLIST_SERVICE_PARAMETER(lsp);
        contract.addLIST_SERVICE(sl);
      
        try {
            log.debug(trxId+" RoamConfCallOnStep: RoamConfCall On requst is being sent to UCAPI: new UCAPIContractOperationsDAO().process(contract,uht)");
            // The request carries one contract with one service entry and the parameter from
            // execute.
            responseWs = new UCAPIContractOperationsDAO().process(contract, uht);
        }
        catch (Exception e2) {
            log.debug(trxId+" RoamConfCallOnStep: exception while calling UCAPI: new UCAPIContractOperationsDAO().process(contract,uht)");
            throw new AbiException(e2.toString());
        }
        final String sresult = responseWs.getUcapiResponse().getRESPONSE_CODE();
        // Every code other than "0" is turned into AbiException id 18, with UCAPI's response
        // description as the GUI text.
        if (!sresult.equalsIgnoreCase("0")) {
            final String ucapierrorDesc = responseWs.getUcapiResponse().getRESPONSE_DES();
            log.error("ABI:RoamConfCallOnStep:EXCEPTION: "+ucapierrorDesc);
            final AbiException ae = new AbiException();
            ae.setId(18);
            ae.setGuiDescription(ucapierrorDesc);
            throw ae;
        }
        log.debug(trxId+" RoamConfCallOnStep ended succesfully.");
        return;
    }
    
   
    
}
