package com.sysabex.abi.process.step.ozelcell;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

/**
 * Pre-check before turning Satin Alma off. It rejects with error 486 when service 172 already
 * reads "a". Empty or any other status passes, and nothing is written.
 */
public class OzelCellSatinAlmaOffValidationStep extends AbstractStep {
        private static final int OC_SATIN_ALMA_SN_CODE = 172; // SN_ID for OzelCell-Satın Alma is 172
        private static final int ERROR_OC_SATIN_ALMA_ALREADY_OFF = 486; 
    
        // DAO class for UCAPI invocations
        UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
                
            /**
         *
         * Validates and makes pre-processing to turn off OC-satin alma service
         * 
         * if OzelCell-satin alma is already off, then throw exception with id=486;
         * Otherwise, return without performing any action. Also handles any exceptions.
         * 
         */
        public void execute(ProcessContext ctx) throws AbiException {
            Product product = ctx.getProduct();
            String trxId = "ABI" + product.getId();
            
            String msisdn = String.valueOf(product.getGsmno());
    
            // Contract identifier for UCAPI
            CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
            coif.setMSISDN(msisdn);
    
            log.debug(trxId + " OzelCellSatinAlmaOffValidationStep started for gsm no: " + product.getGsmno());

            // retrieve the current service status for the msisdn
            String serviceStatus = "";

            // Lookup failures become an AbiException carrying only the cause's toString text.
            try {
                serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(coif, OC_SATIN_ALMA_SN_CODE);
            } catch (Exception e) {
                log.debug(trxId + " Exception Thrown in OzelCellSatinAlmaOffValidationStep while calling " +
                    "provisionContractOperationsDAO.execGetServiceStatus(...)");
                throw new AbiException(e.toString());
            }

            // The match ignores case, so "A" is rejected as well. A null status would throw
            // NullPointerException instead.
            if(serviceStatus.equalsIgnoreCase("a")) {
        
                log.debug(trxId + " Exception Thrown in OzelCellSatinAlmaOffValidationStep. OzelCell-Satin-alma is already off for " + product.getGsmno());
                throw new AbiException(ERROR_OC_SATIN_ALMA_ALREADY_OFF);
      
            }

  
            log.debug(trxId + " OzelCellSatinAlmaOffValidationStep ended for gsm no: " + product.getGsmno());      
        } 

        public boolean needsQueue(ProcessContext ctx) {
            return NEEDS_QUEUE;
        }
}
