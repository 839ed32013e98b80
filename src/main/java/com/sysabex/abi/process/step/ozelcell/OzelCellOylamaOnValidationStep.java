package com.sysabex.abi.process.step.ozelcell;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

/**
 * Pre-check before turning Oylama on. It rejects with error 483 when service 173 reads "d" or is
 * empty. Every other status passes, and nothing is written.
 */
public class OzelCellOylamaOnValidationStep extends AbstractStep {
        private static final int OC_OYLAMA_SN_CODE = 173; // SN_ID for OzelCell-Oylama is 173
        private static final int ERROR_OC_OYLAMA_ALREADY_ON = 483;
        
        // DAO class for UCAPI invocations
        UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
                
            /**
         *
         * Validates and makes pre-processing to turn on OC-oylama service
         * 
         * if OzelCell-oylama is already on, then throw exception with id=483;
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
    
            log.debug(trxId + " OzelCellOylamaOnValidationStep started for gsm no: " + product.getGsmno());

            // retrieve the current service status for the msisdn
            String serviceStatus = "";

            // Lookup failures are rethrown as an AbiException carrying only the cause's toString
            // text.
            try {
                serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(coif, OC_OYLAMA_SN_CODE);
            } catch (Exception e) {
                log.debug(trxId + " Exception Thrown in OzelCellOylamaOnValidationStep while calling " +
                    "provisionContractOperationsDAO.execGetServiceStatus(...)");
                throw new AbiException(e.toString());
            }

            // An empty status is rejected here as already on. Without this check, the on step
            // would send UPDATE with "d" for it.
            if(serviceStatus.equalsIgnoreCase("d") || serviceStatus.equalsIgnoreCase("")) {
        
                log.debug(trxId + " Exception Thrown in OzelCellOylamaOnValidationStep. OzelCell-oylama is already on for " + product.getGsmno());
                throw new AbiException(ERROR_OC_OYLAMA_ALREADY_ON);
      
            }

  
            log.debug(trxId + " OzelCellOylamaOnValidationStep ended for gsm no: " + product.getGsmno());            
        } 

        public boolean needsQueue(ProcessContext ctx) {
            return NEEDS_QUEUE;
        }
}
