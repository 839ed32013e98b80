package com.sysabex.abi.process.step.ozelcell;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

/**
 * Pre-check before turning Oylama off. It rejects with error 484 when service 173 already reads
 * "a". Any other status passes, including empty, and nothing is written.
 */
public class OzelCellOylamaOffValidationStep extends AbstractStep {
        private static final int OC_OYLAMA_SN_CODE = 173; // SN_ID for OzelCell-Oylama is 173
        private static final int ERROR_OC_OYLAMA_ALREADY_OFF = 484; 
    
        // DAO class for UCAPI invocations
        UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
                
            /**
         *
         * Validates and makes pre-processing to turn off OC-oylama service
         * 
         * if OzelCell-oylama is already off, then throw exception with id=484;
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
    
            log.debug(trxId + " OzelCellOylamaOffValidationStep started for gsm no: " + product.getGsmno());

            // retrieve the current service status for the msisdn
            String serviceStatus = "";

            // Lookup failures become an AbiException carrying the cause's toString text. The cause
            // itself is not included in this debug log line.
            try {
                serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(coif, OC_OYLAMA_SN_CODE);
            } catch (Exception e) {
                log.debug(trxId + " Exception Thrown in OzelCellOylamaOffValidationStep while calling " +
                    "provisionContractOperationsDAO.execGetServiceStatus(...)");
                throw new AbiException(e.toString());
            }

            // The match ignores case, so "A" is rejected too. A null status would throw
            // NullPointerException before any rejection.
            if(serviceStatus.equalsIgnoreCase("a")) {
        
                log.debug(trxId + " Exception Thrown in OzelCellOylamaOffValidationStep. OzelCell-Oylama is already off for " + product.getGsmno());
                throw new AbiException(ERROR_OC_OYLAMA_ALREADY_OFF);
      
            }

  
            log.debug(trxId + " OzelCellOylamaOffValidationStep ended for gsm no: " + product.getGsmno());      

        } 

        public boolean needsQueue(ProcessContext ctx) {
            return NEEDS_QUEUE;
        }
}
