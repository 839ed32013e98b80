/*
 * Rejects a CLIP on order with AbiException 2087 when the line's CLIP service status for the BSCS
 * contract is empty or "d"; a status of "a" or any other value passes. It is the counterpart of
 * ClipOffValidationStep, which rejects only "a".
 */
package com.sysabex.abi.process.step.clip;

import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import org.apache.commons.lang.StringUtils;

/**
 *
 * <p>CLIP daha önce açılmış mı diye kontrol eden step.</p>
 */
public class ClipOnValidationStep extends AbstractStep {
 
     /** 
     * Step id.
     */
    public static final int STEP_ID = 515;   
    /**
     * Each step instance has its own UCAPI DAO.
     */
    UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
    
    public static final int CLIP_SN_CODE = 26; // CLIP
    public static final int CLIP_SP_CODE = 16;
    
    
    public void execute(final ProcessContext ctx) throws AbiException {
        Product product = ctx.getProduct();
        checkClipOn(product);       
    }
    
    public boolean needsQueue(ProcessContext ctx)
    {
    	// Always the inherited NEEDS_QUEUE constant, as in the other CLIP steps.
    	return NEEDS_QUEUE;
    }
    
    public void checkClipOn(Product product) throws AbiException {
        
        // CLIP ACIK MI KONTROLU
        String serviceStatus = null;
        int contractId = product.getProductExternalDetails().getBscsContractId().intValue();
        try {
            serviceStatus = provisionContractOperationsDAO.getServiceStatus(contractId, CLIP_SN_CODE, CLIP_SP_CODE);   
            log.info("Service Status ClipOn :" + serviceStatus + ", gsmno=" + product.getGsmno());
        } catch (Exception e) {
            log.error("Error in validation at getServiceStatus, msisdn:"+product.getGsmno(),e);
            // Read failures are logged with the msisdn and rethrown with only the cause's text.
            throw new AbiException(e.toString());
        }
        // Null and "" both count as on here, matching ClipOffStep, which writes CREATE for those
        // same statuses.
        if (StringUtils.isEmpty(serviceStatus) || "d".equals(serviceStatus)) { // clip acık
            log.debug("ClipOnValidationStep: Clip for " +product.getGsmno()+" is already on.");
            // CLIP zaten acık
            throw new AbiException(2087);            
        }        
    }

}
