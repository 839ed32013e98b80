/*
 * Rejects a CLIP off order with AbiException 2088 when the line's CLIP service status for the BSCS
 * contract is already "a"; any other status, including null, passes. A failure while reading the
 * status is logged and rethrown as an AbiException carrying the cause's text.
 */
package com.sysabex.abi.process.step.clip;

import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

/**
 *
 * <p>CLIP daha önce kapatilmis mi diye kontrol eden step.</p>
 */
public class ClipOffValidationStep extends AbstractStep {
 
     /** 
     * Step id.
     */
    public static final int STEP_ID = 519;   
    /**
     * Each step instance has its own UCAPI DAO.
     */
    UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
    
    public static final int CLIP_SN_CODE = 26; // CLIP
    public static final int CLIP_SP_CODE = 16;
    
    
    public void execute(final ProcessContext ctx) throws AbiException {
        Product product = ctx.getProduct();
        checkClipOff(product);        
    }
    
    public boolean needsQueue(ProcessContext ctx)
    {
    	// Returns the inherited NEEDS_QUEUE constant regardless of the context.
    	return NEEDS_QUEUE;
    }
    
    public void checkClipOff(Product product) throws AbiException {
        
        // CLIP KAPALI MI KONTROLU
        String serviceStatus = null;
        // The product must carry external details with a BSCS contract id, since the status lookup
        // is keyed by that id.
        int contractId = product.getProductExternalDetails().getBscsContractId().intValue();
        try {
            serviceStatus = provisionContractOperationsDAO.getServiceStatus(contractId, CLIP_SN_CODE, CLIP_SP_CODE);    
            log.info("Service Status ClipOFF :" + serviceStatus + ", gsmno=" + product.getGsmno());
        } catch (Exception e) {
            log.error("Error in validation at getServiceStatus, msisdn:"+product.getGsmno(),e);
            throw new AbiException(e.toString());
        }
        // Putting the constant first means a null status is not treated as off.
        if ("a".equals(serviceStatus)) {
            log.debug("ClipOffValidationStep: Clip for " +product.getGsmno()+" is already off.");
            // CLIP zaten kapalı
            throw new AbiException(2088);            
        }        
    }

}
