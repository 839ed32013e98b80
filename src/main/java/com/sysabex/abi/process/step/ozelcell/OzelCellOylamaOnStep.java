/*
 * Turns the OzelCell-Oylama service on for the product's GSM number through UCAPI. It first reads
 * the current status for service code 173. Unless that status is already "d", it writes "d" with
 * an UPDATE action. A non-zero UCAPI status code becomes an AbiException with id 18 that carries
 * the UCAPI description.
 */
package com.sysabex.abi.process.step.ozelcell;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class OzelCellOylamaOnStep extends AbstractStep {

    private static final int OC_OYLAMA_SN_CODE = 173; // SN_ID for OzelCell-Oylama is 173
    private static final int OC_OYLAMA_SP_CODE = 16; // SP_ID for OzelCell-Oylama is 16
    
    // DAO class for UCAPI invocations
    UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
    
    /**
     *
     * Turn on OC-Oylama service
     * 
     *
     */
    public void execute(ProcessContext ctx) throws AbiException {
        Product product = ctx.getProduct();
        String trxId = "ABI" + product.getId();
    
        // The numeric GSM number is turned into a string once and used both in the contract
        // identifier for the status read and in the serviceWrite call.
        String msisdn = String.valueOf(product.getGsmno());

        // Contract identifier for UCAPI
        CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
        coif.setMSISDN(msisdn);
    
        // we need to retrieve the current service status first
        String serviceStatus = "";

        // Any failure of the status read, checked or unchecked, is rethrown as an AbiException
        // built from the exception text, so no write is attempted.
        try {
            serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(coif, OC_OYLAMA_SN_CODE);
        } catch (Exception e) {
            log.debug(trxId + " Exception Thrown in OzelCellOylamaOnStep while calling " +
                "provisionContractOperationsDAO.execGetServiceStatus(...) " + e.toString());            
            throw new AbiException(e.toString());
        }        

        // if service is already on, then stop and return
        if(serviceStatus.equalsIgnoreCase("d")) {
            // The match ignores case, so "D" also counts as on; every other value, including an
            // empty status, goes on to an UPDATE write.
            log.debug(trxId + " :: OzelCellOylamaOnStep :: OzelCell-Oylama Already On" +
                " :: No action taken.");

            return ;
        }

        // configure and call the service
        UcapiResponse ucapiResponse = provisionContractOperationsDAO.serviceWrite(msisdn, OC_OYLAMA_SP_CODE, OC_OYLAMA_SN_CODE, "ABI", "UPDATE", "d");

        // Only the status code decides success; the description and internal transaction id are
        // used just for logging and the exception text.
        int ucapiResponseStatusCode = ucapiResponse.getSTATUS_CODE();
        String ucapiResponseDesc = ucapiResponse.getRESPONSE_DES();
        String ucapiResponseIntTransId = ucapiResponse.getINTERNAL_TRANSACTION_ID();

        // service is activated if ucapiResponse.STATUS_CODE = 0
        boolean activated = ucapiResponseStatusCode == 0;

        String ucapiResponseStr = " ucapiResponseStatus="+ucapiResponseStatusCode+", "+
        "ucapiResponseDesc="+ucapiResponseDesc+", "+
        "ucapiResponseIntTransId="+ucapiResponseIntTransId;

        log.debug(trxId + " - activated: " + activated);
        log.debug(trxId + ucapiResponseStr);

        // For example, a status code of 5 logs an error and throws id 18, with the UCAPI
        // description as its GUI text.
        if(!activated) {
            log.error("ABI:OzelCellOylamaOnStep:EXCEPTION: "+ucapiResponseDesc);
            AbiException ae = new AbiException();
            ae.setId(18);
            ae.setGuiDescription(ucapiResponseDesc);
            throw ae;
        }
        
    }
    
    
    public boolean needsQueue(ProcessContext ctx) {
      return NEEDS_QUEUE;
    }
}
