package com.sysabex.abi.process.step.ozelcell;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

/**
 * Turns Satin Alma off with the same flow as the Oylama off step, but for service 172. It writes
 * status "a" unless the status already reads "a".
 */
public class OzelCellSatinAlmaOffStep extends AbstractStep {
    private static final int OC_SATIN_ALMA_SN_CODE = 172; // SN_ID for OzelCell-Satın Alma is 172
    /**
     * The SP code is the same 16 used by the Oylama steps. Only the SN code tells the two services
     * apart.
     */
    private static final int OC_SATIN_ALMA_SP_CODE = 16; // SP_ID for OzelCell-Satın Alma is 16

    // DAO class for UCAPI invocations
    UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
    
    /**
     *
     * Turn off OC-Satin Alma service
     * 
     *
     */
    public void execute(ProcessContext ctx) throws AbiException {
        Product product = ctx.getProduct();
        String trxId = "ABI" + product.getId();        
    
        String msisdn = String.valueOf(product.getGsmno());

        // Contract identifier for UCAPI
        CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
        coif.setMSISDN(msisdn);
    
        // retrieve the current service status for the msisdn
        String serviceStatus = "";

        // Any lookup failure is rethrown as an AbiException holding only the cause's toString
        // text.
        try {
            serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(coif, OC_SATIN_ALMA_SN_CODE);
        } catch (Exception e) {
            log.debug(trxId + " Exception Thrown in OzelCellOylamaOffStep while calling " +
                "provisionContractOperationsDAO.execGetServiceStatus(...) " + e.toString());
            throw new AbiException(e.toString());
        }

        // if service is off then just return, do nothing
        if(serviceStatus.equalsIgnoreCase("a")) {
            return;
        }

        // If service status is empty, then means service came for the first time.
        // UCAPI requires that we specify whether the service is going to be 
        // created or updated. So find it out accordingly.
        String action = "UPDATE";

        // Only an exactly empty status selects CREATE. Every other value that is not "a" is sent
        // as UPDATE.
        if (serviceStatus.equals("")) {
            action = "CREATE";
        }


        // configure and call the service
        UcapiResponse ucapiResponse = provisionContractOperationsDAO.serviceWrite(msisdn, OC_SATIN_ALMA_SP_CODE, OC_SATIN_ALMA_SN_CODE, "ABI", action, "a");

        int ucapiResponseStatusCode = ucapiResponse.getSTATUS_CODE();
        String ucapiResponseDesc = ucapiResponse.getRESPONSE_DES();
        String ucapiResponseIntTransId = ucapiResponse.getINTERNAL_TRANSACTION_ID();

        // service is deactivated if ucapiResponse.STATUS_CODE = 0
        boolean deactivated = ucapiResponseStatusCode == 0;

        String ucapiResponseStr = " ucapiResponseStatus="+ucapiResponseStatusCode+", "+
        "ucapiResponseDesc="+ucapiResponseDesc+", "+
        "ucapiResponseIntTransId="+ucapiResponseIntTransId;

        log.debug(trxId + " - Deactivated: " + deactivated);
        log.debug(trxId + ucapiResponseStr);

        // Any non-zero status code fails the step with error id 18, and the UCAPI description
        // becomes the GUI text.
        if(!deactivated) {
            log.error("ABI:InternationalCallOffStep:EXCEPTION: "+ucapiResponseDesc);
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
